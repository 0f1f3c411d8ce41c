/*
 * Base for data-binding fragments that gives empty defaults for the observer, data and lazy-load
 * hooks and sends loading to LoadingHelper. It also hides the keyboard whenever the fragment
 * pauses.
 */
package com.fendato.days.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.loading.LoadingHelper
import app.util.hideKeyboard
import com.fendato.core.base.BaseViewModel
import com.fendato.core.base.fragment.BaseVmDbFragment

abstract class BaseDBFragment<VM : BaseViewModel,DB: ViewDataBinding>: BaseVmDbFragment<VM,DB>() {
    override fun createObserver() {

    }

    override fun initData() {

    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun lazyLoadData() {

    }

    override fun lazyLoadTime(): Long {
        // Fixed value of 300 handed to the parent's lazy-load timing; override it to change the
        // delay.
        return 300
    }

    override fun onPause(){
        super.onPause()
        hideKeyboard(activity)
    }

    override fun showLoading(){
        LoadingHelper.show(this)
    }
    override fun dismissLoading(){
        LoadingHelper.dismiss(this)
    }
}
