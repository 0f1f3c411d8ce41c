/*
 * Sends the parent's show and dismiss loading hooks to LoadingHelper for this activity and leaves
 * createObserver empty, so a view-binding subclass must supply only initView.
 */
package com.fendato.days.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.loading.LoadingHelper
import com.fendato.core.base.BaseViewModel
import com.fendato.core.base.activity.BaseVmVbActivity

/**
 * 基于 ViewBinding 的 Activity 基类，包装加载态。
 */
abstract class BaseActivity<VM : BaseViewModel,VB: ViewBinding> : BaseVmVbActivity<VM,VB>() {

    override fun createObserver(){

    }

    abstract override fun initView(savedInstanceState: Bundle?)
    override fun showLoading(){
        LoadingHelper.show(this)
    }
    override fun dismissLoading(){
        LoadingHelper.dismiss(this)
    }
}
