package com.fendato.core.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.fendato.core.base.BaseViewModel
import com.fendato.core.ext.getVmClazz
import com.fendato.core.network.manager.NetState
import com.fendato.core.network.manager.NetworkStateManager

/**
 * ViewModelFragment基类，自动把ViewModel注入Fragment
 * Order on each view creation: initView, createObserver, loading observers, initData. The first
 * time the fragment resumes, lazyLoadData runs after lazyLoadTime() ms.
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * 是否第一次加载
     * True until the delayed first lazyLoadData has run; set again for each new view.
     */
    var isFirst: Boolean = true

    lateinit var mViewModel: VM

    /**
     * Same flag as the isFirst property, for callers that use the call form.
     */
    @JvmName("isFirstLoad")
    fun isFirst(): Boolean = isFirst

    /**
     * Same ViewModel as mViewModel, for callers that use the call form.
     */
    @JvmName("requireViewModel")
    fun getMViewModel(): VM = mViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        initView(savedInstanceState)
        createObserver()
        registerDefUIChange()
        initData()
    }

    /**
     * 网络变化监听 子类重写
     */
    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * 创建viewModel
     * By default the ViewModel of the VM type argument, scoped to this fragment.
     */
    protected open fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * 初始化view
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 懒加载
     */
    abstract fun lazyLoadData()

    /**
     * 创建观察者
     */
    abstract fun createObserver()

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    /**
     * 是否需要懒加载
     */
    private fun onVisible() {
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            // 延迟加载 防止 切换动画还没执行完毕时数据就已经加载好了，这时页面会有渲染卡顿
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                // The view may be gone by now; the callbacks are removed in onDestroyView too.
                if (view == null) return@postDelayed
                lazyLoadData()
                //在Fragment中，只有懒加载过了才能开启网络变化监听
                NetworkStateManager.instance.register(requireContext())
                NetworkStateManager.instance.mNetworkStateCallback.observe(viewLifecycleOwner) {
                    //不是首次订阅时调用方法，防止数据第一次监听错误
                    if (!isFirst) {
                        onNetworkStateChanged(it)
                    }
                }
                isFirst = false
            }, lazyLoadTime())
        }
    }

    /**
     * Fragment执行onViewCreated后触发的方法
     */
    open fun initData() {}

    abstract fun showLoading()

    abstract fun dismissLoading()

    /**
     * 注册 UI 事件
     */
    private fun registerDefUIChange() {
        addLoadingObserve(mViewModel)
    }

    /**
     * 将非该Fragment绑定的ViewModel添加 loading回调 防止出现请求时不显示 loading 弹窗bug
     * @param viewModels Array<out BaseViewModel>
     */
    protected fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        viewModels.forEach { viewModel ->
            //显示弹窗
            viewModel.loadingChange.showDialog.observe(viewLifecycleOwner) {
                showLoading()
            }
            //关闭弹窗
            viewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) {
                dismissLoading()
            }
        }
    }

    /**
     * 延迟加载 防止 切换动画还没执行完毕时数据就已经加载好了，这时页面会有渲染卡顿  bug
     * 这里传入你想要延迟的时间，延迟时间可以设置比转场动画时间长一点 单位： 毫秒
     * 不传默认 300毫秒
     * @return Long
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }
}
