/*
 * Holds the FAQ shown by FAQDetailFragment in LiveData and mirrors it into SavedStateHandle under
 * "faq", so init can restore it after the process is recreated and isInitialized then reports true
 * without the arguments being read again.
 */
package com.fendato.days.module.me.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.fendato.core.base.BaseViewModel
import com.fendato.days.data.model.FAQ

class FAQDetailFragmentVM(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    companion object {
        private const val KEY_FAQ = "faq"
    }

    private val _faq = MutableLiveData<FAQ>()
    val faq: LiveData<FAQ> = _faq

    init {
        // 从SavedState中恢复FAQ数据
        savedStateHandle.get<FAQ>(KEY_FAQ)?.let {
            _faq.value = it
        }
    }

    /**
     * 设置FAQ数据
     */
    fun setFAQ(faq: FAQ) {
        _faq.value = faq
        savedStateHandle.set(KEY_FAQ, faq)
    }

    /**
     * 检查是否已有初始化数据
     */
    fun isInitialized(): Boolean {
        return _faq.value != null
    }
}
