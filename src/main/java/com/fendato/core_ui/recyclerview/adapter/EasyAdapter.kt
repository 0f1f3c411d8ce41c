package com.fendato.core_ui.recyclerview.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fendato.days.base.list.BaseViewHolder

/**
 * List adapter with a load-more footer. The footer follows the list's paging state:
 * - more: shown while another page may come; when it scrolls into view MoreListener.onMoreShow is
 *   called once, until the next addAll, stopMore, pauseMore or resumeMore.
 * - no more: shown after stopMore, or when addAll brings an empty page.
 * - error: shown after pauseMore; tapping it calls ErrorListener.onErrorClick.
 * The footer is not shown after clear() until data is added again.
 */
abstract class EasyAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface MoreListener {
        fun onMoreShow()
        fun onMoreClick()
    }

    interface ErrorListener {
        fun onErrorShow()
        fun onErrorClick()
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(v: View, position: Int): Boolean
    }

    private val data: MutableList<Any?> = ArrayList()

    private var moreView: View? = null
    private var noMoreView: View? = null
    private var errorView: View? = null
    private var moreListener: MoreListener? = null
    private var errorListener: ErrorListener? = null
    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null

    private var footerStatus = STATUS_HIDE

    /**
     * Set while a page requested through onMoreShow is on its way, so showing the footer again
     * does not ask for the same page twice.
     */
    private var isLoadingMore = false

    private val mainHandler = Handler(Looper.getMainLooper())

    // ==================== data ====================

    /**
     * The number of data items, without the footer.
     */
    val count: Int
        get() = data.size

    fun addAll(collection: Collection<Any?>?) {
        val items = collection ?: emptyList()
        changeData {
            val start = data.size
            data.addAll(items)
            if (items.isNotEmpty()) {
                notifyItemRangeInserted(start, items.size)
            }
        }
        onDataAdded(items.size)
    }

    fun insert(item: Any?, index: Int) {
        changeData {
            data.add(index, item)
            notifyItemInserted(index)
        }
    }

    /**
     * Same as insert, with the position first.
     */
    fun addDataToPosition(position: Int, item: Any?) {
        insert(item, position)
    }

    fun update(item: Any?, position: Int) {
        data[position] = item
        notifyItemChanged(position)
    }

    fun remove(position: Int) {
        changeData {
            data.removeAt(position)
            notifyItemRemoved(position)
            // An emptied list starts over without a footer.
            if (data.isEmpty()) footerStatus = STATUS_HIDE
        }
    }

    fun remove(item: Any?) {
        val position = data.indexOf(item)
        if (position >= 0) {
            remove(position)
        }
    }

    fun clear() {
        data.clear()
        footerStatus = STATUS_HIDE
        isLoadingMore = false
        notifyDataSetChanged()
    }

    /**
     * Runs a data change and then tells RecyclerView when the footer came or went with it (the
     * footer is only shown under data).
     */
    private inline fun changeData(block: () -> Unit) {
        val hadFooter = hasFooter()
        block()
        val hasFooter = hasFooter()
        if (hadFooter && !hasFooter) {
            notifyItemRemoved(data.size)
        } else if (!hadFooter && hasFooter) {
            notifyItemInserted(data.size)
        }
    }

    // ==================== footer ====================

    fun setMore(view: View?, listener: MoreListener) {
        moreView = view
        moreListener = listener
    }

    fun setMore(@LayoutRes res: Int, listener: MoreListener) {
        setMore(inflate(res), listener)
    }

    fun setNoMore(view: View?) {
        noMoreView = view
    }

    fun setNoMore(@LayoutRes res: Int) {
        setNoMore(inflate(res))
    }

    fun setError(view: View?, listener: ErrorListener) {
        errorView = view
        errorListener = listener
    }

    fun setError(@LayoutRes res: Int, listener: ErrorListener) {
        setError(inflate(res), listener)
    }

    /**
     * No further page: shows the no-more footer.
     */
    fun stopMore() {
        isLoadingMore = false
        setFooterStatus(if (noMoreView != null) STATUS_NOMORE else STATUS_HIDE)
    }

    /**
     * The page failed: shows the error footer, from which the user can resume.
     */
    fun pauseMore() {
        isLoadingMore = false
        setFooterStatus(if (errorView != null) STATUS_ERROR else STATUS_HIDE)
    }

    /**
     * Back to the more footer, and asks for the next page at once.
     */
    fun resumeMore() {
        isLoadingMore = false
        setFooterStatus(STATUS_MORE)
        onMoreViewShowed()
    }

    fun isError(): Boolean = footerStatus == STATUS_ERROR

    private fun onDataAdded(length: Int) {
        isLoadingMore = false
        if (moreListener != null && moreView != null) {
            if (length == 0) {
                // An empty page means the end was reached.
                if (footerStatus == STATUS_HIDE || footerStatus == STATUS_MORE) {
                    setFooterStatus(if (noMoreView != null) STATUS_NOMORE else STATUS_HIDE)
                }
            } else {
                setFooterStatus(STATUS_MORE)
            }
        } else if (noMoreView != null && data.isNotEmpty()) {
            setFooterStatus(STATUS_NOMORE)
        }
    }

    private fun hasFooter(): Boolean = footerStatus != STATUS_HIDE && data.isNotEmpty()

    private fun setFooterStatus(status: Int) {
        val hadFooter = hasFooter()
        footerStatus = status
        val hasFooter = hasFooter()
        val footerPosition = data.size
        when {
            hadFooter && hasFooter -> notifyItemChanged(footerPosition)
            hadFooter -> notifyItemRemoved(footerPosition)
            hasFooter -> notifyItemInserted(footerPosition)
        }
    }

    private fun onMoreViewShowed() {
        val listener = moreListener ?: return
        if (isLoadingMore || footerStatus != STATUS_MORE) return
        isLoadingMore = true
        // Posted, so a listener that changes the list does not do so while RecyclerView lays out.
        mainHandler.post { listener.onMoreShow() }
    }

    private fun onErrorViewShowed() {
        val listener = errorListener ?: return
        mainHandler.post { listener.onErrorShow() }
    }

    private fun inflate(@LayoutRes res: Int): View? {
        if (res == 0) return null
        return LayoutInflater.from(context).inflate(res, FrameLayout(context), false)
    }

    // ==================== clicks ====================

    // Rows already made are bound again, so their clickable state follows the new listener.
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
        if (data.isNotEmpty()) notifyItemRangeChanged(0, data.size)
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        itemLongClickListener = listener
        if (data.isNotEmpty()) notifyItemRangeChanged(0, data.size)
    }

    // ==================== RecyclerView.Adapter ====================

    /**
     * The view type of the data item at position; 0 unless overridden.
     */
    open fun getViewType(position: Int): Int = 0

    abstract fun onCreateViewHolderCustom(parent: ViewGroup, viewType: Int): BaseViewHolder<*>

    final override fun getItemCount(): Int = data.size + if (hasFooter()) 1 else 0

    final override fun getItemViewType(position: Int): Int {
        if (position >= data.size) return FOOTER_TYPE
        return getViewType(position)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == FOOTER_TYPE) {
            val container = FrameLayout(parent.context)
            container.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return FooterHolder(container)
        }
        val holder = onCreateViewHolderCustom(parent, viewType)
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION && position < data.size) {
                itemClickListener?.onItemClick(position)
            }
        }
        holder.itemView.setOnLongClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION && position < data.size) {
                itemLongClickListener?.onItemLongClick(v, position) ?: false
            } else {
                false
            }
        }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterHolder) {
            bindFooter(holder)
            return
        }
        holder.itemView.isClickable = itemClickListener != null
        holder.itemView.isLongClickable = itemLongClickListener != null
        val item = data[position]
        (holder as BaseViewHolder<Any?>).let {
            it.setBoundItem(item)
            it.bind(item)
        }
    }

    private fun bindFooter(holder: FooterHolder) {
        val view = when (footerStatus) {
            STATUS_MORE -> moreView
            STATUS_NOMORE -> noMoreView
            STATUS_ERROR -> errorView
            else -> null
        }
        holder.container.removeAllViews()
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            holder.container.addView(view)
        }
        when (footerStatus) {
            STATUS_MORE -> {
                view?.setOnClickListener { moreListener?.onMoreClick() }
                onMoreViewShowed()
            }
            STATUS_ERROR -> {
                view?.setOnClickListener { errorListener?.onErrorClick() }
                onErrorViewShowed()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FooterHolder) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
        (holder as? BaseViewHolder<*>)?.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? BaseViewHolder<*>)?.onDetach()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? BaseViewHolder<*>)?.onRecycle()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // The footer spans the whole row.
            val previous = manager.spanSizeLookup
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == FOOTER_TYPE) manager.spanCount
                    else previous.getSpanSize(position)
                }
            }
        }
    }

    private class FooterHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    companion object {
        private const val STATUS_HIDE = 0
        private const val STATUS_MORE = 1
        private const val STATUS_NOMORE = 2
        private const val STATUS_ERROR = 3

        /**
         * Reserved for the footer; getViewType must not return it.
         */
        const val FOOTER_TYPE = Int.MIN_VALUE + 0x1F
    }
}
