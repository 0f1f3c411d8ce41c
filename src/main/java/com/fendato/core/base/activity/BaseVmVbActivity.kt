package com.fendato.core.base.activity

import android.view.View
import androidx.viewbinding.ViewBinding
import com.fendato.core.base.BaseViewModel
import com.fendato.core.ext.inflateWithGeneric

/**
 * 包含 ViewBinding 的基类Activity
 * The binding class is read from the VB type argument and inflated before initView.
 */
abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {

    lateinit var mViewBind: VB

    override fun initContentView(): View {
        mViewBind = inflateWithGeneric(layoutInflater)
        return mViewBind.root
    }
}
