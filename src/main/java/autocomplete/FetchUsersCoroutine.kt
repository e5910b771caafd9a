/*
 * Launches a coroutine that replaces users with fetched results, or an empty list on null.
 */
package autocomplete

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AutocompleteViewModel.fetchUsers(query: String, source: String) {
    viewModelScope.launch {
        users.value = repository.fetchUsers(query, source) ?: emptyList()
    }
}
