package autocomplete

import androidx.lifecycle.MutableLiveData
import app.App
import app.ui.CancellableViewModel
import common.Tag
import common.User
import org.kodein.di.direct
import org.kodein.di.instance

/** Suggestions for the search input: tags and users that start with what is typed. */
class AutocompleteViewModel : CancellableViewModel() {
    val repository: AutocompleteRepository = App.current.getDi().direct.instance()
    val tags = MutableLiveData<List<Tag>>()
    val users = MutableLiveData<List<User>>()
}
