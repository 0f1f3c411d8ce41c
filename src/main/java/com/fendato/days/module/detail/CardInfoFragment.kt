/*
 * Shows a progress state when lazily loaded, then after three seconds switches to an error state
 * on the first timeout and to an empty state on every later one. The delayed callback runs on the
 * main looper and is cleared when the view is destroyed.
 */
package com.fendato.days.module.detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.fendato.core.base.BaseViewModel
import com.fendato.days.base.BaseLoadFragment
import com.fendato.days.databinding.FragmentCardInfoBinding

class CardInfoFragment : BaseLoadFragment<BaseViewModel, FragmentCardInfoBinding>() {
    private val handler = Handler(Looper.getMainLooper())
    private var firstLoad = true
    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun lazyLoadData() {
        showProgress()
        handler.postDelayed({ onLoadTimeout() }, 3000L)
    }

    private fun onLoadTimeout() {

        if (isAdded) {
            if (firstLoad) {
                showError()
                firstLoad = false
            } else {
                showEmpty()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending timeout so it cannot fire after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
