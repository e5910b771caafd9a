package a9

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.App
import app.repository.token.TokenRepositoryImpl
import app.ui.CancellableViewModel
import b8.SearchDateRange
import entity.TokenEntity
import kotlinx.coroutines.flow.mapNotNull
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The search screen's state: the signed-in account, whose avatar the bar shows, and the date
 * range that narrows the results, as its start and end times and as yyyy-MM-dd texts.
 */
class SearchViewModel : CancellableViewModel() {
    @JvmField
    val token: LiveData<TokenEntity> = App.current.getDi().direct.instance<TokenRepositoryImpl>()
        .observeTokens().mapNotNull { it.firstOrNull() }.asLiveData()
    @JvmField
    val dateRange = MutableLiveData(SearchDateRange.ALL)
    @JvmField
    val dateRangeTimes = MutableLiveData<Pair<Long, Long>?>(null)
    @JvmField
    val dateRangeTexts = MutableLiveData<Pair<String, String>?>(null)
}
