/*
 * Base activity. onCreate sets the content view from initContentView, creates the ViewModel of the
 * VM type argument and links its loading events to showLoading and dismissLoading. It then calls
 * initView and createObserver in that order. Network changes arrive at onNetworkStateChanged
 * through the shared NetworkStateManager LiveData, observed for this activity's lifecycle.
 */
package com.fendato.core.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fendato.core.base.BaseViewModel
import com.fendato.core.ext.getVmClazz
import com.fendato.core.network.manager.NetState
import com.fendato.core.network.manager.NetworkStateManager

/**
 * ViewModelActivity基类，把ViewModel注入进来了
 * The subclass supplies the content view through initContentView.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    /**
     * This is assigned in init after setContentView, so initContentView must not read it.
     */
    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun showLoading()

    abstract fun dismissLoading()

    /**
     * 创建观察者
     */
    abstract fun createObserver()

    /**
     * Inflates the binding and returns its root.
     */
    abstract fun initContentView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the content view first lets initView already find its views.
        setContentView(initContentView())
        init(savedInstanceState)
    }

    private fun init(savedInstanceState: Bundle?) {
        mViewModel = createViewModel()
        registerUiChange()
        initView(savedInstanceState)
        createObserver()
        // register starts watching only once per application context, while the observe below
        // belongs to this activity and ends with it.
        NetworkStateManager.instance.register(this)
        NetworkStateManager.instance.mNetworkStateCallback.observe(this) {
            onNetworkStateChanged(it)
        }
    }

    /**
     * 网络变化监听 子类重写
     */
    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * 创建viewModel
     */
    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * 注册UI 事件
     */
    private fun registerUiChange() {
        addLoadingObserve(mViewModel)
    }

    /**
     * 将非该Activity绑定的ViewModel添加 loading回调 防止出现请求时不显示 loading 弹窗bug
     * @param viewModels Array<out BaseViewModel>
     */
    protected fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        // Each ViewModel passed here gets the same two observers, and their event values are
        // ignored.
        viewModels.forEach { viewModel ->
            //显示弹窗
            viewModel.loadingChange.showDialog.observe(this) {
                showLoading()
            }
            //关闭弹窗
            viewModel.loadingChange.dismissDialog.observe(this) {
                dismissLoading()
            }
        }
    }
}
