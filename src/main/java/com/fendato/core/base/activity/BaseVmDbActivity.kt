package com.fendato.core.base.activity

import android.view.View
import androidx.databinding.ViewDataBinding
import com.fendato.core.base.BaseViewModel
import com.fendato.core.ext.inflateWithGeneric

/**
 * 包含 DataBinding 的基类Activity
 * The binding is inflated from the DB type argument and gets this activity as its lifecycle owner.
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    override fun initContentView(): View {
        mDatabind = inflateWithGeneric(layoutInflater)
        return mDatabind.root
    }
}
