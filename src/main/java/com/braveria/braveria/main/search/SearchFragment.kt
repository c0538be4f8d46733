/*
 * The search screen takes a query from the keyboard's Search or Done action, or from a tap on one
 * of up to three recent searches. Both paths hide the keyboard, submit the query to the fragment's
 * CatalogViewModel, store it in AppPrefs' recent list and navigate to a SEARCH page. The keyboard
 * is shown with a delay after resume, and hidden on pause. setupViews must fill recents before
 * showRecentSearches reads them. Closing resets the view model before popping the back stack.
 */
package com.braveria.braveria.main.search

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import com.braveria.braveria.main.page.Page
import app.databinding.SearchBinding
import app.attrs.AppDirections
import navigation.SearchArgs
import app.home.BottomNavHelper.joinPaths
import app.data.AppPrefs
import app.device.DimenUtils
import catalog.CatalogViewModel
import com.braveria.braveria.App

class SearchFragment : BaseFragment<SearchBinding>() {
    private val args by navArgs<SearchArgs>()
    override fun trackScreen() {
        analytics.logScreenView("SearchPage_v2")
    }

    private lateinit var viewModel: CatalogViewModel

    override fun initViewModel() {
        // The view model is scoped to this fragment and built with the factory from App.
        viewModel = ViewModelProvider(this, App.instance.createViewModelFactory(this))[CatalogViewModel::class.java]
    }

    override fun clearBindings() {

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchBinding {
        return SearchBinding.inflate(inflater, container, false)
    }

    private fun onCloseClick(view: View) {
        DimenUtils.hideKeyboard(requireActivity())
        goBack()

    }

    /**
     * Holds three slots, where slot i shows recentSearches[i] after trimming.
     */
    private lateinit var recents: Array<TextView>

    private fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val query = textView.text.toString()
        // An empty query returns false, so the keyboard keeps its default handling. Other actions
        // such as Next also return false.
        if (query.isEmpty())
            return false
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            search(query)
            return true
        }
        return false
    }

    private val keyboardHandler = Handler(Looper.getMainLooper())

    override fun onPause() {
        super.onPause()
        // Cancels a keyboard show still waiting from onResume, so it cannot open after the screen
        // is left.
        keyboardHandler.removeCallbacksAndMessages(null)
        binding.queryEditText.clearFocus()
        DimenUtils.hideKeyboard(activity)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard opens 300 ms after resume, not at once; a pause before then cancels it.
        keyboardHandler.postDelayed({ showKeyboard() }, 300)
    }

    private fun showKeyboard() {
        DimenUtils.showKeyboard(activity, binding.queryEditText)
    }

    override fun setupViews() {
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        recents = arrayOf<TextView>(
            binding.tvRecent1,
            binding.tvRecent2,
            binding.tvRecent3
        )
        binding.queryEditText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        // Called after recents is assigned, because showRecentSearches indexes that lateinit
        // array.
        showRecentSearches()
    }

    override fun onDataReady() {

    }

    private fun search(query: String) {
        DimenUtils.hideKeyboard(requireActivity())
        // The steps run in order: hide the keyboard, submit, save, and then navigate.
        viewModel.submitQuery(query)
        saveRecentSearch(query)
        // For the query "shoes" the new path is joinPaths(args.path, "search_result:shoes").
        findNavController().navigate(
            AppDirections.actionGlobalPage(
                Page.SEARCH,
                joinPaths(args.path, "search_result:${query}"),
                null
            )
        )
    }

    private var recentSearches: List<String?>? = null
    private fun showRecentSearches() {
        binding.progressBar.progressBarTop.visibility = View.GONE
        recentSearches = AppPrefs.getRecentSearches()
        if (recentSearches.isNullOrEmpty()) {
            binding.recentSearchesContainer.visibility = View.GONE
        } else {
            // New queries are appended at the end, so this keeps the three newest in oldest-first
            // order. For example, [a,b,c,d,e] becomes [c,d,e], and c fills tvRecent1.
            if (recentSearches!!.size >= 3)
                recentSearches = recentSearches!!.subList(recentSearches!!.size - 3,recentSearches!!.size)
            // toList copies the subList view into its own list.
            recentSearches = recentSearches!!.toList()
            binding.recentSearchesContainer.visibility = View.VISIBLE
            // A slot with no entry, or with a null or empty entry, is hidden. With two stored
            // searches, for example, the third slot is hidden.
            recents.indices.forEach { index ->
                if (recentSearches!!.size > index && !recentSearches!![index].isNullOrEmpty()) {
                    recents[index].visibility = View.VISIBLE
                    recents[index].text = recentSearches!![index]
                    recents[index].setOnClickListener { onRecentClick(index, it) }
                } else {
                    recents[index].visibility = View.GONE
                }
            }
        }
    }

    private fun onRecentClick(index: Int, view: View) {
        // Reads the list as of the last showRecentSearches, so index matches the tapped slot.
        // Searching again moves that query to the end.
        recentSearches!![index]!!.also(::search)
    }

    private fun saveRecentSearch(query: String) {
        // A repeated query is removed and re-added, so it appears once and last. The stored list
        // is never trimmed here; only the display takes the last three.
        val list = AppPrefs.getRecentSearches() ?: mutableListOf()
        if (list.contains(query))
            list.remove(query)
        list.add(query)
        AppPrefs.setRecentSearches(list)
    }

    fun goBack() {
        // Clears the view model's search state before leaving the screen.
        viewModel.reset()
        findNavController().popBackStack()
    }

    companion object
}
