package com.fendato.core_ui.recyclerview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewResIds
import com.fendato.core_ui.recyclerview.adapter.EasyAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A RecyclerView inside a SmartRefreshLayout (ptrLayout), with progress, empty and error views
 * laid over it. Exactly one of list, progress, empty and error is shown. Once an adapter is set,
 * every data change shows the empty view when the adapter holds no data and the list otherwise.
 */
class EasyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mRecycler: RecyclerView? = null
    private var mPtrLayout: SmartRefreshLayout? = null

    private val progressContainer: FrameLayout
    private val emptyContainer: FrameLayout
    private val errorContainer: FrameLayout
    private var backToTopView: View? = null
    private var backToTopListener: RecyclerView.OnScrollListener? = null

    private var observedAdapter: RecyclerView.Adapter<*>? = null

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = update()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = update()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = update()
    }

    init {
        val recycler = RecyclerView(context).apply {
            id = View.generateViewId()
            clipToPadding = false
        }
        val ptr = SmartRefreshLayout(context).apply {
            // Refreshing starts once a refresh listener is set; paging is the adapter's footer.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            addView(recycler, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        mRecycler = recycler
        mPtrLayout = ptr
        addView(ptr, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        progressContainer = overlay()
        emptyContainer = overlay()
        errorContainer = overlay()
    }

    private fun overlay(): FrameLayout {
        val container = FrameLayout(context)
        container.visibility = View.GONE
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return container
    }

    // ==================== parts ====================

    val ptrLayout: SmartRefreshLayout
        get() = mPtrLayout!!

    val recyclerView: RecyclerView
        get() = mRecycler!!

    /**
     * The empty view (its container), or null when none was set. It is visible while shown.
     */
    val emptyView: View?
        get() = if (emptyContainer.childCount > 0) emptyContainer else null

    val adapter: RecyclerView.Adapter<*>?
        get() = mRecycler?.adapter

    var layoutManager: RecyclerView.LayoutManager?
        get() = recyclerView.layoutManager
        set(value) {
            recyclerView.layoutManager = value
        }

    var itemAnimator: RecyclerView.ItemAnimator?
        get() = recyclerView.itemAnimator
        set(value) {
            recyclerView.itemAnimator = value
        }

    fun addItemDecoration(decoration: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(decoration)
    }

    override fun setVerticalScrollBarEnabled(verticalScrollBarEnabled: Boolean) {
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled)
        // Null while FrameLayout's constructor runs.
        mRecycler?.isVerticalScrollBarEnabled = verticalScrollBarEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        super.setNestedScrollingEnabled(enabled)
        mRecycler?.isNestedScrollingEnabled = enabled
    }

    // ==================== adapter ====================

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        observedAdapter = adapter
        recyclerView.adapter = adapter
        adapter?.registerAdapterDataObserver(dataObserver)
        showRecycler()
    }

    /**
     * Sets the adapter and shows the progress view until the first data change.
     */
    fun setAdapterWithProgress(adapter: RecyclerView.Adapter<*>?) {
        setAdapter(adapter)
        showProgress()
    }

    private fun update() {
        val adapter = observedAdapter ?: return
        val count = (adapter as? EasyAdapter)?.count ?: adapter.itemCount
        if (count == 0) {
            showEmpty()
        } else {
            showRecycler()
        }
    }

    // ==================== state views ====================

    fun setProgressView(view: View?) {
        setStateView(progressContainer, view)
    }

    fun setProgressViewById(@LayoutRes res: Int) {
        setProgressView(inflateInto(progressContainer, res))
    }

    fun setEmptyView(view: View?) {
        setStateView(emptyContainer, view)
    }

    fun setEmptyViewById(@LayoutRes res: Int) {
        setEmptyView(inflateInto(emptyContainer, res))
    }

    fun setErrorView(view: View?) {
        setStateView(errorContainer, view)
    }

    fun setErrorViewById(@LayoutRes res: Int) {
        setErrorView(inflateInto(errorContainer, res))
    }

    private fun inflateInto(container: FrameLayout, @LayoutRes res: Int): View? {
        if (res == 0) return null
        return LayoutInflater.from(context).inflate(res, container, false)
    }

    private fun setStateView(container: FrameLayout, view: View?) {
        container.removeAllViews()
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
        }
    }

    fun setOnErrorViewClickListener(listener: OnClickListener?) {
        errorContainer.setOnClickListener(listener)
    }

    /**
     * Sets the hint of the error view: its errorText view, else its first TextView.
     */
    fun setOnErrorViewHintText(hintText: String) {
        val hintView = errorContainer.findViewById<View?>(ViewResIds.errorText) as? TextView
            ?: findFirstTextView(errorContainer)
        hintView?.text = hintText
    }

    private fun findFirstTextView(group: ViewGroup): TextView? {
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is TextView -> return child
                is ViewGroup -> findFirstTextView(child)?.let { return it }
            }
        }
        return null
    }

    private fun showOnly(container: FrameLayout?) {
        progressContainer.visibility = View.GONE
        emptyContainer.visibility = View.GONE
        errorContainer.visibility = View.GONE
        if (container == null) {
            ptrLayout.visibility = View.VISIBLE
        } else {
            // The list stays laid out underneath, so it keeps its scroll position.
            ptrLayout.visibility = View.INVISIBLE
            container.visibility = View.VISIBLE
        }
    }

    fun showProgress() {
        if (progressContainer.childCount > 0) showOnly(progressContainer) else showRecycler()
    }

    /**
     * Progress shown again after a tap on the error view.
     */
    fun showRetryProgress() {
        showProgress()
    }

    fun showEmpty() {
        if (emptyContainer.childCount > 0) showOnly(emptyContainer) else showRecycler()
    }

    fun showError() {
        ptrLayout.finishRefresh()
        if (errorContainer.childCount > 0) showOnly(errorContainer) else showRecycler()
    }

    fun showRecycler() {
        showOnly(null)
    }

    // ==================== refresh ====================

    /**
     * Enables pull-to-refresh; listener runs on each pull.
     */
    fun setRefreshListener(listener: () -> Unit) {
        ptrLayout.setEnableRefresh(true)
        ptrLayout.setOnRefreshListener { listener() }
    }

    /**
     * Shows the refresh header as if pulled, without calling the refresh listener.
     */
    fun startRefresh() {
        showRecycler()
        ptrLayout.autoRefreshAnimationOnly()
    }

    /**
     * Removes all list data (the empty view then shows).
     */
    fun clearData() {
        (observedAdapter as? EasyAdapter)?.clear()
    }

    /**
     * Back to the state before the first load: no data, at the top, progress shown.
     */
    fun reset() {
        ptrLayout.finishRefresh()
        clearData()
        recyclerView.scrollToPosition(0)
        showProgress()
    }

    /**
     * The state of a first load that brought nothing: no data and the empty view.
     */
    fun requestFirstLoad() {
        ptrLayout.finishRefresh()
        clearData()
        showEmpty()
    }

    // ==================== scrolling ====================

    fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    fun scrollToItem(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    /**
     * Shows a round button in the bottom-end corner once the list is scrolled down by more than
     * its own height; tapping it scrolls back to the top.
     */
    fun setBackToTop(enable: Boolean) {
        if (!enable) {
            backToTopView?.let { removeView(it) }
            backToTopView = null
            backToTopListener?.let { recyclerView.removeOnScrollListener(it) }
            backToTopListener = null
            return
        }
        if (backToTopView != null) return
        val density = resources.displayMetrics.density
        val size = (44 * density).toInt()
        val margin = (16 * density).toInt()
        val button = ImageView(context).apply {
            setImageResource(android.R.drawable.arrow_up_float)
            scaleType = ImageView.ScaleType.CENTER
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.argb(0x99, 0, 0, 0))
            }
            visibility = View.GONE
            setOnClickListener { scrollToTop() }
        }
        addView(button, LayoutParams(size, size, Gravity.BOTTOM or Gravity.END).apply {
            setMargins(margin, margin, margin, margin)
        })
        backToTopView = button
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val view = backToTopView ?: return
                val scrolledFar = recyclerView.computeVerticalScrollOffset() > recyclerView.height
                view.visibility = if (scrolledFar) View.VISIBLE else View.GONE
            }
        }
        backToTopListener = listener
        recyclerView.addOnScrollListener(listener)
    }
}
