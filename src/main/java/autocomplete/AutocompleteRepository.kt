/*
 * Fetches suggestions off the main thread: each call switches to Dispatchers.IO and turns any
 * Exception into null.
 */
package autocomplete

import app.data.api.AppApi
import common.Tag
import common.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Tag and user suggestions from the API; null when the call fails. */
class AutocompleteRepository(private val api: AppApi) {
    /**
     * query and source reach the API unchanged; the result is the tags list of the response.
     */
    suspend fun fetchTags(query: String, source: String): List<Tag>? = withContext(Dispatchers.IO) {
        try {
            api.getTagSuggestions(query, source).tags
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchUsers(query: String, source: String): List<User>? = withContext(Dispatchers.IO) {
        try {
            api.getUserSuggestions(query, source).users
        } catch (e: Exception) {
            null
        }
    }
}
