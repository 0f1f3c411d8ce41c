/*
 * Base for view-binding fragments that shares a NavigationViewModel with its host activity and
 * wires back buttons to it. It offers two loading indicators: LoadingHelper for the parent's
 * hooks, and a text dialog shown in the child fragment manager. Lifecycle hooks default to empty,
 * and pausing hides the keyboard.
 */
package com.fendato.days.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.loading.LoadingHelper
import app.ui.LoadingTextDialogFragment
import app.ui.ext.setOnDebouncedClickListener
import app.util.hideKeyboard
import com.fendato.core.base.BaseViewModel
import com.fendato.core.base.fragment.BaseVmVbFragment
import com.fendato.days.module.NavigationViewModel

/**
 * 统一挂接 loading / 关闭返回等动作的基类。
 */
abstract class BaseFragment<VM : BaseViewModel,VB: ViewBinding>: BaseVmVbFragment<VM,VB>() {

    /**
     * Set only between showTextLoading and dismissTextLoading; it lets a repeated show call be
     * skipped.
     */
    private var loadingTextDialog: LoadingTextDialogFragment? = null

    // 与宿主 Activity 共享 NavigationViewModel
    val navigationViewModel: NavigationViewModel by activityViewModels()

    override fun createObserver() {

    }
    /**
     * 返回按钮点击监听
     */
    fun setBackIconClick(view: View){
        view.setOnDebouncedClickListener { navigationViewModel.navigateBack() }
    }

    override fun initData() {

    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun lazyLoadData() {

    }

    override fun lazyLoadTime(): Long {
        return 300
    }

    override fun onPause(){
        super.onPause()
        hideKeyboard(activity)
    }

    override fun showLoading(){
        LoadingHelper.show(this)
    }
    /**
     * 显示带文本的加载对话框
     */
    fun showTextLoading(hintText: String = "正在保存中...") {
        // While the dialog is still added, a second call returns early, so its hint text is not
        // replaced.
        if (loadingTextDialog?.isAdded == true) return
        loadingTextDialog = LoadingTextDialogFragment
            .newBuilder()
            .setText(hintText)
            .setCancelable(true)
            .show(childFragmentManager)
    }
    /**
     * 关闭带文本的加载对话框
     */
    fun dismissTextLoading() {
        loadingTextDialog?.dismiss()
        // Cleared so that the next showTextLoading builds a fresh dialog.
        loadingTextDialog = null
    }
    override fun dismissLoading(){
        LoadingHelper.dismiss(this)
    }
}
