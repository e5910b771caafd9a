/*
 * Builds its view in code, a single-line EditText above a ListView of suggestions. Each non-blank
 * change to the text asks the AutocompleteViewModel for tags and users of the dialog's source, and
 * the observers of its tags and users LiveData rebuild one merged list. Submitting from the
 * keyboard or tapping a suggestion starts TagActivity with the word and the same search type, then
 * dismisses the dialog.
 */
package autocomplete

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import trend.TagActivity

/**
 * The search input: what is typed brings tag and user suggestions; choosing one, or submitting
 * the text, opens the search of the same type for it.
 */
class SearchInputDialog : AppCompatDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[AutocompleteViewModel::class.java]
        // A search type of 1 means novels; any other value, including a missing one read as 0,
        // means illusts.
        val source = if (requireArguments().getInt(KEY_SEARCH_TYPE) == 1) "novel" else "illust"
        val suggestions = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        // Both lists are kept so that an update to either one rebuilds the whole list, with tags
        // first and users after them.
        var tags = emptyList<String>()
        var users = emptyList<String>()
        fun showSuggestions() {
            suggestions.clear()
            suggestions.addAll(tags + users)
        }
        viewModel.tags.observe(this) { found ->
            tags = found.map { it.name }
            showSuggestions()
        }
        viewModel.users.observe(this) { found ->
            users = found.map { it.name }
            showSuggestions()
        }

        val input = EditText(requireContext()).apply {
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Blank text fetches nothing, so the last suggestions stay shown.
            doAfterTextChanged { text ->
                if (!text.isNullOrBlank()) {
                    viewModel.fetchTags(text.toString(), source)
                    viewModel.fetchUsers(text.toString(), source)
                }
            }
            // Returning true marks the action as handled, whatever the action id.
            setOnEditorActionListener { view, _, _ -> open(view.text.toString()).let { true } }
        }
        val list = ListView(requireContext()).apply {
            adapter = suggestions
            setOnItemClickListener { _, _, position, _ -> open(suggestions.getItem(position)!!) }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(list)
        }
    }

    private fun open(word: String) {
        startActivity(Intent(requireContext(), TagActivity::class.java).putExtra(TagActivity.EXTRA_TAG, word)
            .putExtra(TagActivity.EXTRA_SEARCH_TYPE, requireArguments().getInt(KEY_SEARCH_TYPE)))
        dismiss()
    }

    companion object {
        private const val KEY_SEARCH_TYPE = "search_type"

        /**
         * The search type travels in the arguments, so it survives the dialog being recreated.
         */
        fun newInstance(searchType: Int) = SearchInputDialog().apply { arguments = bundleOf(KEY_SEARCH_TYPE to searchType) }
    }
}
