/*
 * Launches a coroutine that replaces tags with fetched results, or an empty list on null.
 */
package autocomplete

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AutocompleteViewModel.fetchTags(query: String, source: String) {
    viewModelScope.launch {
        tags.value = repository.fetchTags(query, source) ?: emptyList()
    }
}
