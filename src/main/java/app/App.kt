/*
 * Builds the DI graph lazily on the first getDi call, so no binding is created until a screen asks
 * for one. onCreate initialises Preferences before publishing current, and both API bindings read
 * Preferences.apiBaseUrl when they are first resolved.
 */
package app

import android.app.Application
import app.data.api.ApiClient
import app.repository.token.TokenRepositoryImpl
import app.repository.trend.TrendRepositoryImpl
import autocomplete.AutocompleteRepository
import di.DIAware
import di.DIContextTrigger
import di.DITrigger
import onlymash.materixiv.data.db.MyDatabase
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import trend.Preferences

/** The application: its settings, and the DI graph that the screens draw from. */
class App : Application(), DIAware {
    private val graph by lazy {
        DI {
            // The database is a single instance opened from the app.db file, and the three DAOs
            // below are taken from it.
            bindSingleton { MyDatabase.create(this@App, "app.db") }
            bindSingleton { instance<MyDatabase>().illustDao() }
            bindSingleton { instance<MyDatabase>().tokenDao() }
            bindSingleton { instance<MyDatabase>().downloadDao() }
            bindSingleton { ApiClient.authApi(Preferences.apiBaseUrl) }
            // Both arguments are resolved by type from the bindings above.
            bindSingleton { TokenRepositoryImpl(instance(), instance()) }
            bindSingleton { ApiClient.appApi(Preferences.apiBaseUrl, instance()) }
            bindSingleton { TrendRepositoryImpl(instance()) }
            // Resolves AppApi, so suggestions go through the client that carries the access token.
            bindSingleton { AutocompleteRepository(instance()) }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before any API binding is resolved, since those read the base URL from
        // Preferences.
        Preferences.init(this)
        current = this
    }

    override fun getDi(): DI = graph

    override fun onDiCleared() {
    }

    override fun getDiTrigger(): DITrigger<*> = DIContextTrigger.INSTANCE

    companion object {
        /** The running app, for the view models that the default factory makes. */
        lateinit var current: App
            private set
    }
}
