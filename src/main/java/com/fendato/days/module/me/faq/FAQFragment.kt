/*
 * Shows a refreshable list of FAQ entries held by FAQFragmentVM, one FAQViewHolder row per entry,
 * under a toolbar with a back button and a feedback button that opens a contact dialog. On lazy
 * load it restores the view model's cached list when one exists, and otherwise requests the first
 * page. A manual pull-to-refresh clears that cache first so the request starts fresh. Scrolling to
 * the end requests the next page, and tapping a row hands the matching FAQ to the navigation view
 * model for the detail screen.
 */
package com.fendato.days.module.me.faq

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import app.dialog.ContactDialog
import app.ui.ext.setOnDebouncedClickListener
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.BaseViewHolder
import com.fendato.days.base.list.ListConfig
import com.fendato.days.data.model.FAQ
import com.fendato.days.databinding.FragmentBaseToolbarListBinding

/**
 * 常见问题页面
 * 处理常见问题展示、导航跳转、下拉刷新等
 */
class FAQFragment : BaseListFragment<FAQFragmentVM, FragmentBaseToolbarListBinding, FAQ>() {

    override fun getViewHolder(
        parent: ViewGroup, viewType: Int): BaseViewHolder<*> {

        return FAQViewHolder(parent)
    }
    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)



        // Pushes the toolbar down by the status bar height, so its content is not drawn under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)



        setBackIconClick(mViewBind.ivClose)
        mViewBind.tvToolbarTitle.setText("常见问题")

        // 使用扩展函数简化点击监听器设置
        mViewBind.tvFeedback.setOnDebouncedClickListener { view ->
            handleFeedbackClick(view)
        }
    }

    /**
     * 创建数据观察者
     */
    override fun createObserver() {
        super.createObserver()
    }

    /**
     * 处理反馈点击事件
     */
    private fun handleFeedbackClick(view: View) {
        // 显示客服联系方式
        showSupportDialog()
    }

    /**
     * 显示客服支持对话框
     */
    private fun showSupportDialog() {
        val dialog = ContactDialog(
            requireContext(),
            email = "support@example.com",
            qqGroup = "123456789",
            wechat = "WeChat_ID",
            xiaohongshu = "小红书ID"
        )
        dialog.show()
    }

    override fun getListConfig(): ListConfig {
        val listConfig = super.getListConfig()
        listConfig.mRefreshAble = true
        listConfig.mNoMoreAble = false
        return listConfig
    }


    /**
     * 懒加载数据
     * 已有缓存时直接恢复，避免重复请求
     */
    override fun lazyLoadData() {
        // Skips the network when the view model still holds a list, such as after the view is
        // recreated; within this fragment the cache is cleared only in onUserRefresh.
        if(mViewModel.hasData()) {
            LogUtils.i("FAQFragment", "使用缓存数据，避免重复请求")
            mViewModel.restoreCachedData()
            return
        }
        // 初始加载常见问题列表
        viewModel.getFAQList(true)
    }

    /**
     * 列表项点击事件
     * 导航到问题详情页面
     */
    override fun onListItemClick(position: Int) {
        // The position indexes listData directly, so it must match the order in which the rows
        // were bound.
        val faq = mViewModel.listData[position]
        navigationViewModel.navigateToFAQDetail(faq)
    }

    /**
     * 加载更多时调用
     */
    override fun onMoreShow() {
        viewModel.getFAQList(false)
    }

    /**
     * 用户手动下拉刷新时调用
     * 重写此方法以在下拉刷新前清除缓存
     */
    override fun onUserRefresh() {
        LogUtils.i("FAQFragment", "用户下拉刷新，清除缓存并重新请求")
        // 清除 ViewModel 的缓存
        mViewModel.clearCache()
        // 执行刷新
        mViewModel.getFAQList(true)
    }

    /**
     * 获取ViewModel类
     */
    override fun getViewModelClass(): Class<FAQFragmentVM> {
        return FAQFragmentVM::class.java
    }
}
