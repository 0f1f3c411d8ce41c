/*
 * Wraps a subclass's view in a shared frame with content, empty, loading and error containers, and
 * shows exactly one of them at a time. onCreateView first lets the base fragment build the
 * subclass view. It then inflates the frame, fills the three status containers through
 * setupDefaultViews, moves the subclass view into the content container and starts in the loading
 * state. Afterwards, showProgress, showContent, showEmpty and showError all route through
 * switchToState, and the error view's retry button goes back to loading through onRetry.
 */
package com.fendato.days.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.fendato.core.base.BaseViewModel
import app.res.LayoutIds
import app.res.ViewResIds
import app.theme.DefaultLayoutIds
import app.theme.ErrorViewIds

/**
 * 带状态切换的Fragment基类
 * 提供空视图、加载视图、错误视图的统一管理
 */
abstract class BaseLoadFragment<VM : BaseViewModel, VB : ViewBinding> :
    BaseFragment<VM, VB>() {

    /**
     * All four lateinit containers are assigned in onCreateView, so calling any show method before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var contentContainer: FrameLayout

    private lateinit var emptyContainer: FrameLayout
    private lateinit var progressContainer: FrameLayout
    private lateinit var errorContainer: FrameLayout

    /**
     * The status views actually placed in their containers, kept so the text setters can look up
     * children inside them.
     */
    private var emptyView: View? = null
    private var progressView: View? = null
    private var errorView: View? = null

    /**
     * Nullable because findViewById returns null when the frame layout lacks a title or back icon,
     * which turns setTitleText into a no-op.
     */
    private var titleView: TextView? = null
    private var backIconView: View? = null

    /**
     * 页面状态枚举
     */
    enum class LoadState {
        LOADING,    // 加载中
        CONTENT,    // 内容显示
        EMPTY,      // 空数据
        ERROR       // 错误
    }

    /**
     * The last state made visible; switchToState compares against it to skip repeated requests.
     */
    private var currentState = LoadState.CONTENT

    /**
     * 自定义空视图布局ID，子类可重写
     */
    open fun getEmptyLayoutId(): Int = 0

    /**
     * 自定义加载视图布局ID，子类可重写
     */
    open fun getProgressLayoutId(): Int = 0

    /**
     * 自定义错误视图布局ID，子类可重写
     */
    open fun getErrorLayoutId(): Int = 0

    /**
     * 获取空视图实例，子类可重写以自定义空视图
     */
    open fun getEmptyView(): View? = null

    /**
     * 获取加载视图实例，子类可重写以自定义加载视图
     */
    open fun getProgressView(): View? = null

    /**
     * 获取错误视图实例，子类可重写以自定义错误视图
     */
    open fun getErrorView(): View? = null

    /**
     * 重写onCreateView来创建自定义视图结构
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The subclass view is created first so it can be moved into the content container below.
        val contentView = super.onCreateView(inflater, container, savedInstanceState)

        // 创建一个容器，包含子类View和各种状态视图
         val containerView = inflater.inflate(LayoutIds.fragmentBaseLoad, container, false)
        contentContainer = containerView.findViewById(ViewResIds.contentContainer)

        emptyContainer = containerView.findViewById(ViewResIds.emptyContainer)
        progressContainer = containerView.findViewById(ViewResIds.progressContainer)
        errorContainer = containerView.findViewById(ViewResIds.errorContainer)

        backIconView = containerView.findViewById(ViewResIds.backIcon)

        titleView = containerView.findViewById(ViewResIds.title)

        val titleBar = containerView.findViewById<View>(ViewResIds.titleBar)

        // setBackIconClick is only invoked when the frame contains a back icon.
        backIconView?.let {
            setBackIconClick(it)
        }

        titleBar?.let {
            // Adds a top margin equal to the status bar height so the title bar sits below the
            // status bar.
            BarUtils.addMarginTopEqualStatusBarHeight(it)
        }

        // Hiding every container and marking the state as CONTENT ensures that the later switch to
        // LOADING passes the equality check, leaving only the progress container visible.
        currentState = LoadState.CONTENT
        contentContainer.visibility = View.GONE
        emptyContainer.visibility = View.GONE
        progressContainer.visibility = View.GONE
        errorContainer.visibility = View.GONE

        // 设置默认视图
        setupDefaultViews(inflater)

        // 将子类的View放入contentContainer
        contentView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            // The view was detached from any earlier parent just above, since Android rejects
            // adding a view that already has a parent.
            contentContainer.addView(it)
        }

        // 初始化为加载状态
        switchToState(LoadState.LOADING)

        // The frame, not the subclass view, becomes the fragment's root view.
        return containerView
    }

    /**
     * 设置默认视图
     */
    private fun setupDefaultViews(inflater: LayoutInflater) {

        // 设置默认空视图
        if (getEmptyView() != null) {
            // Each status view is chosen in this order: an instance from the getter, then a
            // non-zero layout id from the override, then the default layout. The getter is called
            // again here, and this second result is the one added.
            emptyView = getEmptyView()
            emptyContainer.addView(emptyView)
        } else {
            val emptyLayoutId = if (getEmptyLayoutId() != 0) getEmptyLayoutId() else DefaultLayoutIds.emptyLayout
            // Inflating with attachToRoot false and then calling addView gives the view layout
            // params from the container. For example, if getEmptyLayoutId returns 0,
            // DefaultLayoutIds.emptyLayout is used.
            emptyView = inflater.inflate(emptyLayoutId, emptyContainer, false)
            emptyContainer.addView(emptyView)
        }

        // 设置默认加载视图
        if (getProgressView() != null) {
            progressView = getProgressView()
            progressContainer.addView(progressView)
        } else {
            val progressLayoutId =
                if (getProgressLayoutId() != 0) getProgressLayoutId() else DefaultLayoutIds.progressLayout
            progressView = inflater.inflate(progressLayoutId, progressContainer, false)
            progressContainer.addView(progressView)
        }

        // 设置默认错误视图
        if (getErrorView() != null) {
            errorView = getErrorView()
            errorContainer.addView(errorView)
        } else {
            val errorLayoutId =
                if (getErrorLayoutId() != 0) getErrorLayoutId() else DefaultLayoutIds.errorLayout
            // Only an inflated error view gets the retry listener; a view returned by getErrorView
            // is not wired here.
            errorView = inflater.inflate(errorLayoutId, errorContainer, false)

            // 为错误视图中的重试按钮设置点击事件
            errorView?.let { view ->
                val retryButton = view.findViewById<View>(ErrorViewIds.retryButton)
                // If the layout has no retry button, findViewById returns null and no listener is
                // set.
                retryButton?.setOnClickListener { onRetry() }
            }

            errorContainer.addView(errorView)
        }
    }

    /**
     * 重试按钮点击回调
     */
    open fun onRetry() {
        // Shows the loading container first, then requests the data again through lazyLoadData.
        showProgress()
        lazyLoadData()
    }

    /**
     * 设置错误文本
     */
    fun setErrorText(errText: String) {
        // Looks the text view up inside the current error view; if either the view or that child
        // id is missing, nothing happens.
        errorView?.findViewById<android.widget.TextView>(ViewResIds.errorText)?.apply {
            text = errText
        }
    }

    fun setErrorBottomHint(errMsg: String) {
        errorView?.findViewById<android.widget.TextView>(ErrorViewIds.errorBottomHint)?.apply {
            text = errMsg
        }
    }

    fun setTitleText(title: String) {
        titleView?.text = title
    }

    /**
     * 显示加载中状态
     */
    fun showProgress() {
        switchToState(LoadState.LOADING)
    }

    /**
     * 显示内容
     */
    fun showContent() {
        switchToState(LoadState.CONTENT)
    }

    /**
     * 显示空数据
     */
    fun showEmpty() {
        switchToState(LoadState.EMPTY)
    }

    /**
     * 显示错误
     */
    fun showError() {
        switchToState(LoadState.ERROR)
    }

    /**
     * 切换到指定状态
     */
    private fun switchToState(state: LoadState) {
        // Repeated calls for the current state return here without touching visibility.
        if (currentState == state) return
        currentState = state

        // 隐藏所有容器
        contentContainer.visibility = View.GONE
        emptyContainer.visibility = View.GONE
        progressContainer.visibility = View.GONE
        errorContainer.visibility = View.GONE

        // 显示指定状态的容器
        when (state) {
            // Exactly one container becomes visible; for example, showError while loading hides
            // progressContainer and shows errorContainer.
            LoadState.LOADING -> progressContainer.visibility = View.VISIBLE
            LoadState.CONTENT -> contentContainer.visibility = View.VISIBLE
            LoadState.EMPTY -> emptyContainer.visibility = View.VISIBLE
            LoadState.ERROR -> errorContainer.visibility = View.VISIBLE
        }
    }
}
