/*
 * Drives the controls of a search screen opened for tag "cat", with the app signed in to a
 * StandInServer. It covers the date-range picker and the menu item that clears it,
 * DateRangeHandler's effect on the view model, and the search input's suggestions and what tapping
 * one opens. It also covers a failed suggestion call and sign-out from the avatar menu. Each test
 * builds its own server, activity and SearchFragment as fields, and viewModel reads the fragment's
 * sharedViewModel on every access.
 */
package autocomplete

import a9.SearchViewModel
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import app.App
import app.repository.token.TokenRepositoryImpl
import b8.SearchDateRange
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.RangeDateSelector
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import login.SignInActivity
import onlymash.materixiv.you.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import server.StandInServer
import support.openTag
import support.results
import support.searchFragment
import support.signInApp
import support.titles
import support.waitUntil
import trend.TagActivity

@RunWith(RobolectricTestRunner::class)
class SearchControlsTest {
    /**
     * Property initializers run in declaration order, so the server is started and signed in
     * before the activity field opens the tag.
     */
    private val server = StandInServer().start().also { it.signInApp() }
    private val activity = openTag("cat").get()
    private val search = activity.searchFragment()
    private val viewModel get() = search.sharedViewModel

    @After
    fun stopServer() = server.stop()

    /**
     * Turns a date into its UTC midnight in epoch milliseconds, the unit the range selector takes;
     * for example "2024-01-01" gives 1704067200000.
     */
    private fun day(text: String) = LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    /** Opens the search input and types text into it; gives the input's suggestions list. */
    private fun type(text: String, search: SearchFragment = this.search): kotlin.Pair<SearchInputDialog, ListView> {
        search.title.performClick()
        // The input dialog is shown asynchronously, so the looper runs until the fragment tagged
        // "search_input" has a view.
        waitUntil { search.childFragmentManager.findFragmentByTag("search_input")?.view != null }
        val dialog = search.childFragmentManager.findFragmentByTag("search_input") as SearchInputDialog
        // The layout's first child is read as the text field and its second as the suggestions
        // list.
        val layout = dialog.requireView() as LinearLayout
        (layout.getChildAt(0) as EditText).setText(text)
        return dialog to layout.getChildAt(1) as ListView
    }

    @Test
    fun aChosenDateRangeNarrowsTheResultsAndTheMenuClearsIt() {
        // The default zone is set to UTC so that the dates the screen formats match the UTC
        // midnights given to the selector.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        search.requireView().findViewById<android.view.View>(R.id.fab)!!.performClick()
        waitUntil { search.childFragmentManager.findFragmentByTag("date_range")?.view != null }
        val picker = search.childFragmentManager.findFragmentByTag("date_range") as MaterialDatePicker<*>
        // The selector is read by reflection from the picker's dateSelector field, so days can be
        // chosen without tapping the calendar.
        val selector = MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }.get(picker) as RangeDateSelector
        selector.select(day("2024-01-01"))
        selector.select(day("2024-01-31"))
        picker.requireView().findViewById<android.view.View>(com.google.android.material.R.id.confirm_button)!!.performClick()

        assertEquals(SearchDateRange.CUSTOM, viewModel.dateRange.value)
        assertEquals(Pair(day("2024-01-01"), day("2024-01-31")), viewModel.dateRangeTimes.value)
        assertEquals(Pair("2024-01-01", "2024-01-31"), viewModel.dateRangeTexts.value)
        assertTrue(search.title.text.contains("2024-01-01"))
        // The narrowed search reloads asynchronously, so the list is awaited until it holds
        // exactly the two January results.
        waitUntil { search.results().adapter!!.itemCount == 2 }
        assertEquals(listOf("Cat nap", "Cat on a roof"), search.results().titles(2))

        // Clearing the range resets the title to the bare tag and drops the range texts, and at
        // least three results show again.
        search.menuView.menu.performIdentifierAction(R.id.action_all_dates, 0)
        assertEquals(SearchDateRange.ALL, viewModel.dateRange.value)
        assertNull(viewModel.dateRangeTexts.value)
        assertEquals("cat", search.title.text.toString())
        waitUntil { search.results().adapter!!.itemCount >= 3 }
    }

    @Test
    fun choosingCustomTwiceSetsTheRangeOnce() {
        var changes = 0
        // changes counts every delivery, including the one observeForever makes at once if the
        // LiveData already holds a value; two handler calls end at a count of 2.
        ViewModelProvider(search)[SearchViewModel::class.java].dateRange.observeForever { changes++ }
        // A new DateRangeHandler is made for each call over the same fragment, so only the view
        // model carries anything between the two calls.
        DateRangeHandler(search).invoke(Pair(day("2024-01-01"), day("2024-01-31")))
        DateRangeHandler(search).invoke(Pair(day("2024-02-01"), day("2024-02-29")))
        assertEquals(2, changes)
    }

    @Test
    fun typingSuggestsTagsAndUsersAndChoosingOneOpensItsSearchOfTheSameType() {
        val novels = openTag("cat", TagActivity.EXTRA_SEARCH_TYPE to 1).get()
        // The input is typed on a novels screen (search type 1), so the test can check that the
        // started activity keeps that type.
        val (_, list) = type("ca", novels.searchFragment())
        // Suggestions arrive asynchronously; three are expected, with the tag first and then two
        // users.
        waitUntil { list.adapter.count == 3 }
        assertEquals(listOf("cat", "Cassie", "Carl"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Position 1 is "Cassie", a user suggestion; the started TagActivity gets it as its tag,
        // together with search type 1.
        list.performItemClick(null, 1, 1)
        val opened = shadowOf(novels).nextStartedActivity
        assertEquals(TagActivity::class.java.name, opened.component!!.className)
        assertEquals("Cassie", opened.getStringExtra(TagActivity.EXTRA_TAG))
        assertEquals(1, opened.getIntExtra(TagActivity.EXTRA_SEARCH_TYPE, 0))
    }

    @Test
    fun aFailedSuggestionCallShowsAnEmptyList() {
        // With the server stopped before typing, both suggestion calls fail. The wait for both
        // LiveData values ensures the empty list is checked after the failures, not before any
        // result.
        server.stop()
        val (dialog, list) = type("ca")
        val suggestions = ViewModelProvider(dialog)[AutocompleteViewModel::class.java]
        waitUntil { suggestions.tags.value != null && suggestions.users.value != null }
        assertEquals(0, list.adapter.count)
    }

    @Test
    fun signingOutFromTheAvatarEmptiesTheTokensAndShowsSignIn() {
        search.rightIcon.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The avatar popup's first item is taken as sign-out.
        popup.menu.performIdentifierAction(popup.menu.getItem(0).itemId, 0)
        val tokens = App.current.getDi().direct.instance<TokenRepositoryImpl>()
        // Token deletion and the start of sign-in both happen asynchronously, so each is awaited
        // in turn.
        waitUntil { runBlocking { tokens.observeTokens().first() }.isEmpty() }
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
