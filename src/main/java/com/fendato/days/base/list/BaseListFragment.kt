/*
 * Displays paged list data from a view model in an EasyRecyclerView. initView finds the binding's
 * recycler field by reflection, then sets up the recycler containers (progress, error, empty) and
 * the adapter footers from a ListConfig that subclasses may override. Subclasses supply the view
 * model class and view holders, and start loads through lazyLoadData. createObserver turns each
 * PageState into replaced or appended adapter data, or into an error display. mListConfig must be
 * set before setupRecyclerView and setupListAdapter read it, and listAdapter is created inside
 * setupRecyclerView before setupListAdapter configures it.
 */
package com.fendato.days.base.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.theme.DefaultLayoutIds
import app.theme.ErrorViewIds
import app.util.hideKeyboard
import app.util.showFragmentToast
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.fendato.core_ui.recyclerview.EasyRecyclerView
import com.fendato.days.base.BaseFragment
import com.fendato.core.network.manager.NetState
import app.loading.LoadingHelper
import com.fendato.core_ui.recyclerview.adapter.EasyAdapter
import com.fendato.core_ui.recyclerview.decoration.SpaceItemDecoration

/**
 * M is the item type shared by the view model's listData, the PageState data and the adapter.
 */
abstract class BaseListFragment<VM : BaseListViewModel<M>, VB : ViewBinding, M> : BaseFragment<VM , VB>(),
    EasyAdapter.MoreListener, EasyAdapter.ErrorListener {

    //下拉刷新和上拉加载
    var listView: EasyRecyclerView? = null
    /**
     * Assigned only inside setupRecyclerView while an activity is attached; getDataAdapter must
     * return non-null there or the `!!` throws.
     */
    lateinit var listAdapter: DataAdapter
    private lateinit var mListConfig: ListConfig
    /**
     * Mirrors the hasMore flag of the last successful page.
     */
    var hasMoreData = false
    /**
     * Becomes true after the first successful page and is never reset here; onNetworkStateChanged
     * uses it to decide whether an initial load is still pending.
     */
    var isLoadData = false
    /**
     * Assigned in onCreate from getViewModelClass, scoped to this fragment through
     * ViewModelProvider(this).
     */
    lateinit var viewModel: VM



    /**
     * fragment创建时需要初始化的共通设置
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //通过ViewModelProvider创建列表的viewModel
        viewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    /**
     * 添加观察者，初始化监听LiveData
     */
    override fun createObserver() {
        // The refresh indicator is stopped for every state, success or failure, so pull-to-refresh
        // never keeps spinning.
        viewModel.pageDataState.observe(viewLifecycleOwner, Observer { pageDataState ->
            listView?.ptrLayout?.finishRefresh()
            // Success is checked first. A failed refresh replaces the list with the error
            // container, and a failed load-more only toasts and pauses the footer; for example
            // isSuccess=false with isRefresh=true shows the error view with the message.
            when {
                pageDataState.isSuccess -> {
                    isLoadData = true
                    //数据开始转换
                    if (pageDataState.isRefresh) {
                        //刷新操作，需要清除数据，重新添加
                        listAdapter.clear()
                        // A refresh swaps in a new list rather than clearing the old one, then
                        // copies the page into it.
                        mViewModel.listData = arrayListOf()
                        mViewModel.listData.addAll(pageDataState.data)

                        listAdapter.addAll(mViewModel.listData)
                        onPageDataOrEmptyShow()
                    } else {
                        //更多数据
                        mViewModel.listData.addAll(pageDataState.data)
                        // Load-more appends only the new page to the adapter, whereas refresh
                        // re-adds the whole list.
                        listAdapter.addAll(pageDataState.data)
                        onMoreComplete()
                    }
                    hasMoreData = pageDataState.hasMore
                    // When a page reports no further data, stopMore tells the adapter that paging
                    // has ended.
                    if (!pageDataState.hasMore) {
                        listAdapter.stopMore()
                    }
                }
                pageDataState.isRefresh -> {
                    listView?.showError()
                    listView?.setOnErrorViewHintText("错误: ${pageDataState.message}")
                }
                else -> {
                    // A null message falls back to an empty toast text; onErrorClick later resumes
                    // the paused footer.
                    showFragmentToast(this@BaseListFragment, pageDataState.message ?: "")
                    listAdapter.pauseMore()
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mListConfig = getListConfig()
        // 使用反射获取ViewBinding中的recycler
        var tempListView:EasyRecyclerView? = null
        try {
            // Depends on the generated binding having a field named recycler; only
            // NoSuchFieldException is caught, so other reflection errors propagate.
            val field = mViewBind.javaClass.getDeclaredField("recycler")
            field.isAccessible = true
            val value = field.get(mViewBind)

            if(value is EasyRecyclerView){
                tempListView = value
            }
        }catch (e: NoSuchFieldException){
            LogUtils.e("没有找到recycler $e")
        }
        listView = tempListView
        // A missing field and a field of another type both leave tempListView null and end in this
        // exception.
        if(tempListView == null){
            throw IllegalStateException("RecyclerView with ID 'recycler' is not found in the layout.")
        }
        // Order matters: setupRecyclerView creates listAdapter, which setupListAdapter then
        // configures.
        setupRecyclerView()
        setupListAdapter()
        listView?.showProgress()
    }

    /**
     * 加载页面数据
     * fragment创建
     */
    override fun initData() {
    }

    /**
     * Lazy-load time handed to BaseFragment; subclasses may override it.
     */
    override fun lazyLoadTime(): Long {
        return 300
    }

    /**
     * No-op by default; subclasses override it to load the first page, and refresh, error-view
     * retry and reconnect all route here.
     */
    override fun lazyLoadData() {}

    fun addListItemSpace(size: Int) {
        // size is in dp and converted to pixels, so size 8 gives an 8dp gap between items.
        val decoration = SpaceItemDecoration(ConvertUtils.dp2px(size.toFloat()))
        decoration.setEdgeSpacing(true)
        decoration.setStartSpacing(true)
        decoration.setHeaderFooterSpacing(false)
        listView?.let {
            it.addItemDecoration(decoration)
        }
    }

    /**
     * Inner so that view holder creation can reach the fragment's abstract getViewHolder.
     */
    open inner class DataAdapter(context: Context, data: List<M>? = null) :
        EasyAdapter(context) {

        constructor(context: Context) : this(context, null)

        // 每个位置使用独立的viewType
        override fun getViewType(position: Int): Int {
            // Using the position as the view type lets getViewHolder choose a holder per row; row
            // 3 arrives as viewType 3.
            return position
        }

        override fun onCreateViewHolderCustom(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return getViewHolder(parent, viewType)
        }
    }

    override fun showLoading(){
        LoadingHelper.show(this)
    }

    override fun dismissLoading(){
        LoadingHelper.dismiss(this)
    }

    abstract fun getViewModelClass():Class<VM>
    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>

    /**
     * 刷新数据加载完成（有数据或为空）时的回调
     */
    open fun onPageDataOrEmptyShow() {

    }

    /**
     * The default refresh just reruns lazyLoadData.
     */
    open fun onUserRefresh() {
        lazyLoadData()
    }

    open fun onListItemClick(position: Int) {}

    open fun onListItemLongClick(position: Int) {}

    open fun onMoreComplete() {}

    /**
     * 获取列表配置信息
     */
    open fun getListConfig(): ListConfig {
        // Enables refresh, load-more, no-more and error footers plus empty and error containers;
        // back-to-top, long click and container progress stay at the builder's defaults.
        val builder = ListConfig.builder()
        builder.mRefreshAble = true
        builder.mNoMoreAble = true
        builder.mLoadMoreAble = true
        builder.mErrorAble = true
        builder.mContainerEmptyAble = true
        builder.mContainerErrorAble = true
        builder.mContainerErrorRes = DefaultLayoutIds.containerErrorLayout
        builder.mContainerProgressRes = DefaultLayoutIds.containerProgressLayout
        builder.mContainerEmptyRes = DefaultLayoutIds.containerEmptyLayout
        builder.mNoMoreRes = DefaultLayoutIds.noMoreLayout
        builder.mLoadMoreRes = DefaultLayoutIds.loadMoreLayout
        builder.mErrorRes = DefaultLayoutIds.errorLayout
        builder.mItemClickAble = true
        return builder.build()
    }

    /**
     * 初始化RecyclerView
     */
    private fun setupRecyclerView() {
        listView?.layoutManager = LinearLayoutManager(activity)
        listView?.isVerticalScrollBarEnabled = false
        // Pull-to-refresh goes through onUserRefreshCheck, so an offline pull only stops the
        // indicator.
        if (mListConfig.mRefreshAble) {
            listView?.setRefreshListener{
                onUserRefreshCheck()
            }
        }
        if (mListConfig.mBackToTopAble) {
            listView?.setBackToTop(true)
        }
        if (mListConfig.mContainerProgressAble) {
            // For each container a supplied View takes precedence over the layout resource id.
            if (mListConfig.mContainerProgressView != null) {
                listView?.setProgressView(mListConfig.mContainerProgressView)
            } else {
                listView?.setProgressViewById(mListConfig.mContainerProgressRes)
            }
        }
        if (mListConfig.mContainerErrorAble) {
            if (mListConfig.mContainerErrorView != null) {
                listView?.setErrorView(mListConfig.mContainerErrorView)
            } else {
                listView?.setErrorViewById(mListConfig.mContainerErrorRes)
            }
        }
        if (mListConfig.mContainerEmptyAble) {
            if (mListConfig.mContainerEmptyView != null) {
                listView?.setEmptyView(mListConfig.mContainerEmptyView)
            } else {
                listView?.setEmptyViewById(mListConfig.mContainerEmptyRes)
            }
        }

        activity?.let {
            listAdapter = getDataAdapter()!!
            listView?.let {
                // The adapter is attached only if the recycler has none yet.
                if (it.adapter == null) {
                    it.setAdapterWithProgress(listAdapter)
                }
                if (mListConfig.mItemClickAble) {
                    listAdapter.setOnItemClickListener(object : EasyAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            this@BaseListFragment.onListItemClick(position)
                        }
                    })
                }
                if (mListConfig.mItemLongClickAble) {
                    listAdapter.setOnItemLongClickListener(object : EasyAdapter.OnItemLongClickListener {
                        override fun onItemLongClick(v: View, position: Int): Boolean {
                            this@BaseListFragment.onListItemLongClick(position)
                            // Returning true consumes the long click.
                            return true
                        }
                    })
                }
            }
        }

        // Tapping the full-screen error view shows retry progress and reloads through
        // lazyLoadData.
        listView?.setOnErrorViewClickListener {
            listView?.showRetryProgress()
            lazyLoadData()
        }
    }

    private fun onUserRefreshCheck() {
        if (checkNetWork()) {
            onUserRefresh()
        } else {
            listView?.ptrLayout?.finishRefresh()
        }
    }

    /**
     * 设置适配器
     */
    private fun setupListAdapter() {
        // Each footer likewise prefers a View over its resource id; this fragment is registered as
        // the more and error listener.
        if (mListConfig.mNoMoreAble) {
            if (mListConfig.mNoMoreView != null) {
                listAdapter.setNoMore(mListConfig.mNoMoreView)
            } else {
                listAdapter.setNoMore(mListConfig.mNoMoreRes)
            }
        }
        if (mListConfig.mLoadMoreAble) {
            if (mListConfig.mLoadMoreView != null) {
                listAdapter.setMore(mListConfig.mLoadMoreView, this)
            } else {
                listAdapter.setMore(mListConfig.mLoadMoreRes, this)
            }
        }
        if (mListConfig.mErrorAble) {
            if (mListConfig.mErrorView != null) {
                listAdapter.setError(mListConfig.mErrorView, this)
            } else {
                listAdapter.setError(mListConfig.mErrorRes, this)
            }
        }
    }

    /**
     * 检测网络
     */
    fun checkNetWork() :Boolean {
        // When offline, shows a toast and returns false.
        if (NetworkUtils.isConnected()) {
            return true
        }
        //轻提示
       showFragmentToast(this@BaseListFragment,"网络未连接")
        return false
    }

    /**
     * 在子类中调用实现
     */
    open fun getDataAdapter(): DataAdapter? {
        // setupRecyclerView calls this only inside activity?.let, so the default is non-null
        // there.
        return activity?.let { DataAdapter(it) }
    }

    override fun onErrorShow() {}

    override fun onErrorClick() {
        // Tapping the load-more error footer resumes paging.
        listAdapter.resumeMore()
    }

    override fun onMoreShow() {}

    override fun onMoreClick() {}

    override fun onPause() {
        super.onPause()
        hideKeyboard(activity)
    }

    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        // On reconnect, a screen that has never loaded reloads; otherwise, if the footer is in its
        // error state, onMoreShow is called.
        if (netState.isConnected) {
            if(!isLoadData){
                lazyLoadData()
            }else if(listAdapter.isError()){
                onMoreShow()
            }
        }
    }

    /**
     * 设置空视图提示文案
     */
    fun setEmptyViewHintText(hintText:String){
        // Sets the text only if both the empty view and its hint TextView exist; otherwise it does
        // nothing.
        listView?.emptyView?.let {
            it.findViewById<TextView?> (ErrorViewIds.emptyHintText)?.let {
                it.text = hintText
            }
        }
    }
}
