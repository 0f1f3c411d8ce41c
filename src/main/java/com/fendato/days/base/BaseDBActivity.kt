/*
 * Does the same for data-binding activities: loading hooks go to LoadingHelper, createObserver is
 * left empty, and subclasses must implement initView.
 */
package com.fendato.days.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.loading.LoadingHelper
import com.fendato.core.base.BaseViewModel
import com.fendato.core.base.activity.BaseVmDbActivity

abstract class BaseDBActivity<VM : BaseViewModel,DB: ViewDataBinding> : BaseVmDbActivity<VM,DB>() {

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
