/*
 * Drives the search screen: an input field, three type tabs, a stored history list and a search
 * button. History lives in SearchHistoryManager and is reread into SearchHistoryAdapter through
 * refreshHistory after each save, delete or clear. The selected tab is kept as searchType, from 0
 * to 2, and is passed with the trimmed term to the result screen, where it picks the starting
 * page. initView wires all listeners, draws the tab state and asks for keyboard focus after a
 * short delay.
 */
package com.fendato.days.module.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.databinding.FragmentSearchBinding
import app.dialog.ConfirmDialog
import app.res.StringResources
import app.theme.ColorRes
import app.ui.ext.setOnDebouncedClickListener
import app.util.showActivityToast
import app.util.showConfirmDialogNoCancel
import app.util.showHintDialog

class SearchFragment : BaseFragment<SearchFragmentVM, FragmentSearchBinding>() {
    private lateinit var historyManager: SearchHistoryManager
    private lateinit var adapter: SearchHistoryAdapter
    /**
     * Selected tab: 0 is card, 1 is album and 2 is flow. The same index becomes the first page
     * shown by SearchResultPagerAdapter, and it starts at 0 so the card tab is highlighted on
     * open.
     */
    private var searchType = 0

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.viewModel = mViewModel
        mViewBind.lifecycleOwner = viewLifecycleOwner

        mViewBind.ivClose.setOnDebouncedClickListener { closeSearch(it) }
        mViewBind.root.setOnClickListener { hideKeyboardOnClick(it) }

        historyManager = SearchHistoryManager()
        mViewBind.recycler.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets the stored list at once. The delete callback hands its row index to the
        // manager, which ignores out-of-range indexes, and then rereads storage. Tapping a row
        // only fills the input and does not search.
        adapter = SearchHistoryAdapter(
            items = historyManager.loadHistory().toMutableList(),
            onDelete = { index ->
                historyManager.removeAt(index)
                refreshHistory()
            },
            onClick = { term -> fillSearchText(term) },
        )
        mViewBind.recycler.adapter = adapter
        // Also sets the visibility of the clear icon and the history title, which building the
        // adapter alone does not do.
        refreshHistory()

        mViewBind.ivClearHistory.setOnDebouncedClickListener { confirmClearHistory(it) }
        mViewBind.btnSearch.setOnDebouncedClickListener { performSearch(it) }

        setupTabListeners()
        // Runs after the listeners are set so that the default tab 0 is drawn as selected.
        updateTabSelection()

        requestSearchFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
    }

    private fun setupTabListeners() {
        mViewBind.tvSearchCard.setOnDebouncedClickListener { selectCardTab(it) }
        mViewBind.tvSearchAlbum.setOnDebouncedClickListener { selectAlbumTab(it) }
        mViewBind.tvSearchFlow.setOnDebouncedClickListener { selectFlowTab(it) }
    }

    /**
     * Replaces the adapter's whole list from storage and redraws every row. The clear icon and the
     * title hide when storage holds no terms, for example after clearHistory or after deleting the
     * last row.
     */
    private fun refreshHistory() {
        val list = historyManager.loadHistory()
        adapter.setItems(historyManager.loadHistory().toMutableList())
        adapter.notifyDataSetChanged()
        mViewBind.ivClearHistory.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        mViewBind.tvHistoryTitle.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun updateTabSelection() {
        // Resets all three tabs first so that only one ends up highlighted; a value outside 0 to 2
        // leaves none highlighted.
        resetTabColors()
        when (searchType) {
            0 -> {
                mViewBind.tvSearchCard.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.color_primary))
                mViewBind.ivCheck1.visibility = View.VISIBLE
            }

            1 -> {
                mViewBind.tvSearchAlbum.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.color_primary))
                mViewBind.ivCheck2.visibility = View.VISIBLE
            }

            2 -> {
                mViewBind.tvSearchFlow.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.color_primary))
                mViewBind.ivCheck3.visibility = View.VISIBLE
            }
            else -> return
        }
    }

    private fun resetTabColors() {
        mViewBind.tvSearchCard.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.color_text_primary))
        mViewBind.tvSearchAlbum.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.color_text_primary))
        mViewBind.tvSearchFlow.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.color_text_primary))
        mViewBind.ivCheck1.visibility = View.INVISIBLE
        mViewBind.ivCheck2.visibility = View.INVISIBLE
        mViewBind.ivCheck3.visibility = View.INVISIBLE
    }

    private fun selectCardTab(v: View) {
        searchType = 0
        updateTabSelection()
    }

    private fun selectAlbumTab(v: View) {
        searchType = 1
        updateTabSelection()
    }

    private fun selectFlowTab(v: View) {
        searchType = 2
        updateTabSelection()
    }

    private fun closeSearch(v: View) {
        KeyboardUtils.hideSoftInput(requireActivity())
        navigationViewModel.navigateBack()
    }

    private fun hideKeyboardOnClick(v: View) {
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    private fun fillSearchText(term: String) {
        // Moves the cursor to the end of the filled term; for example, a length of 5 puts it after
        // the fifth character.
        mViewBind.etSearch.setText(term)
        mViewBind.etSearch.setSelection(term.length)
    }

    private fun confirmClearHistory(v: View) {
        showConfirmDialogNoCancel(
            this,
            getString(StringResources.titleClearHistory),
            getString(StringResources.msgClearHistory),
            getString(StringResources.btnConfirm)
        ) {
            // Runs only when the dialog is confirmed; the dialog offers no cancel button.
            clearHistory()
        }
    }

    private fun clearHistory() {
        historyManager.clearHistory()
        refreshHistory()
    }

    private fun performSearch(v: View) {
        // Whitespace is trimmed, so an input of only spaces counts as empty and is rejected
        // without ever being stored.
        val term = mViewBind.etSearch.text.toString().trim()
        if (term.isEmpty()) {
            showActivityToast(this, "请输入搜索内容")
            return
        }

        // When UserPrefs.isPro() is false, the user gets a hint dialog whose confirm opens the pro
        // screen, and the term is not saved.
        if (!UserPrefs.isPro()) {
            showHintDialog(
                getString(StringResources.msgLoginRequired),
                ProUpgradeListener(this)
            )
            return
        }

        // Saving before navigating puts the term at the top of the list when the user comes back.
        historyManager.saveTerm(term)
        refreshHistory()

        KeyboardUtils.hideSoftInput(requireActivity())

        navigationViewModel.navigateToSearchResult(searchType, term)

    }

    private fun requestSearchFocus() {
        // Focus and keyboard are requested 200 ms later on the field's message queue, rather than
        // inside initView.
        mViewBind.etSearch.postDelayed(
            {
                focusAndShowKeyboard()
            },
            200,
        )
    }

    private fun focusAndShowKeyboard() {
        mViewBind.etSearch.isFocusable = true
        mViewBind.etSearch.isFocusableInTouchMode = true
        mViewBind.etSearch.requestFocus()
        // SHOW_IMPLICIT asks the input method to show as an implicit request rather than a forced
        // one.
        KeyboardUtils.showSoftInput(mViewBind.etSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Holds the fragment so that the dialog's confirm can call its navigationViewModel.
     */
    class ProUpgradeListener(private val fragment: SearchFragment) :
        ConfirmDialog.OnConfirmListener {
        override fun onConfirm() {
            fragment.navigationViewModel.navigateToPro()
        }
    }

}
