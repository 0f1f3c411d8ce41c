package com.fendato.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fendato.core.base.BaseViewModel
import com.fendato.core.ext.inflateWithGeneric

/**
 * ViewModelFragment基类，自动把ViewModel注入Fragment和 ViewBinding 注入进来了
 * mViewBind is valid from onCreateView to onDestroyView.
 */
abstract class BaseVmVbFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmFragment<VM>() {

    //该类绑定的 ViewBinding
    private var _binding: VB? = null
    val mViewBind: VB get() = _binding!!

    /**
     * Same binding as mViewBind, for callers that use the call form.
     */
    @JvmName("requireViewBind")
    fun getMViewBind(): VB = mViewBind

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateWithGeneric(inflater, container, false)
        return mViewBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
