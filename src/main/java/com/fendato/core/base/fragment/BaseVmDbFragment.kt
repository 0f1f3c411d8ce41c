/*
 * Adds a data binding to BaseVmFragment. onCreateView inflates it from the DB type argument, and
 * onDestroyView drops it, so it lives only as long as the fragment's view.
 */
package com.fendato.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.fendato.core.base.BaseViewModel
import com.fendato.core.ext.inflateWithGeneric

/**
 * ViewModelFragment基类，自动把ViewModel注入Fragment和Databind注入进来了
 * The binding gets the view lifecycle owner, so LiveData expressions follow the view.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    //该类绑定的 DataBinding
    private var _binding: DB? = null
    /**
     * This throws a NullPointerException when read outside onCreateView to onDestroyView, for
     * example from a callback that runs after the view is gone.
     */
    val mDatabind: DB get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateWithGeneric(inflater, container, false)
        return mDatabind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
