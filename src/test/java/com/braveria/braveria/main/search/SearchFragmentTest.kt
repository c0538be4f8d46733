/*
 * Goes from the main page to search, runs a query for tea and checks the results, then checks that
 * the query comes back as a recent search that runs again when tapped. Typing waits until the
 * search page shows with the soft keyboard up.
 */
package com.braveria.braveria.main.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.braveria.braveria.R
import com.braveria.braveria.main.MainScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private val screen = MainScreen()

    @After
    fun stop() = screen.stop()

    private fun keyboardShown() = shadowOf(screen.activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible

    private fun view(id: Int): View = screen.page().requireView().requireViewById(id)

    @Test
    fun aSearchShowsTheMatchingSkusAndIsKeptAmongTheRecentSearches() {
        screen.launch()
        screen.waitUntil { "sku-oil-1l" in screen.ids() }
        // The search bar is a plain card: a tap on it reaches the toolbar.
        (view(R.id.searchView).parent.parent as View).performClick()
        // As a person does, types once the keyboard is up.
        screen.waitUntil { screen.page() is SearchFragment && keyboardShown() }
        (view(R.id.queryEditText) as EditText).apply { setText("tea") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        screen.waitUntil { "sku-tea-950g" in screen.ids() }
        // Only ids starting with sku- are compared, in the order the results list them.
        assertEquals(listOf("sku-tea-950g", "sku-green-tea"), screen.ids().filter { it.startsWith("sku-") })

        view(R.id.searchResultToolbar).requireViewById<View>(R.id.closeButton).performClick()
        // Closing the results returns to the search page with the keyboard up again.
        screen.waitUntil { screen.page() is SearchFragment && keyboardShown() }
        val recent = view(R.id.tv_recent1) as TextView
        assertEquals("tea", recent.text.toString())
        // Tapping the recent search runs it again and brings back the green tea.
        recent.performClick()
        screen.waitUntil { "sku-green-tea" in screen.ids() }
    }
}
