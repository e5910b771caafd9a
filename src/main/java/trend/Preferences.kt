package trend

import android.content.Context
import android.content.SharedPreferences

/** The app's settings, kept in its shared preferences. */
object Preferences {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    val isR18Always: Boolean get() = preferences.getBoolean("r18_always", false)

    /** The API and sign-in server; runs and tests point it at the stand-in on this machine. */
    var apiBaseUrl: String
        get() = preferences.getString("api_base_url", null) ?: "http://localhost:8080/"
        set(value) = preferences.edit().putString("api_base_url", value).apply()
}
