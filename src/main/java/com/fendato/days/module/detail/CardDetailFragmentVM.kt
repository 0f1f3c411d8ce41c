/*
 * Holds the card shown on the detail screen in LiveData and mirrors every card set here into
 * SavedStateHandle, so the init block can publish it again after the ViewModel is recreated. The
 * source type lives only in the handle.
 */
package com.fendato.days.module.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.fendato.core.base.BaseViewModel
import com.fendato.days.data.model.Card

/**
 * 卡片详情页面 ViewModel
 *
 * 管理卡片详情相关的数据和状态
 */
class CardDetailFragmentVM(private val savedStateHandle: SavedStateHandle) :
	BaseViewModel() {
	
	companion object {
		private const val KEY_CARD = "card"
		private const val KEY_GET_TYPE = "get_type"
	}
	
	/**
	 * 卡片数据，使用 LiveData 让观察者能够监听数据变化
	 */
	private val _card = MutableLiveData<Card>()
	val card: LiveData<Card> = _card
	
	/**
	 * 获取卡片来源类型，默认为 1
	 */
	var getType: Int
		get() = savedStateHandle.get<Int>(KEY_GET_TYPE) ?: 1
		set(value) = savedStateHandle.set(KEY_GET_TYPE, value)
	
	/**
	 * 设置卡片数据并保存到 SavedStateHandle
	 *
	 * @param card 卡片数据
	 */
	fun setCard(card: Card) {
		_card.value = card
		// This write is what lets init restore the card; SavedStateHandle rejects values that
		// cannot go into a Bundle.
		savedStateHandle.set(KEY_CARD, card)
	}
	
	/**
	 * 从 SavedStateHandle 恢复卡片数据
	 */
	init {
		// If nothing was saved, the LiveData stays unset and isInitialized returns false until
		// setCard is called.
		savedStateHandle.get<Card>(KEY_CARD)?.let { restoredCard ->
			_card.value = restoredCard
		}
	}
	
	/**
	 * 检查是否已初始化（即是否有卡片数据）
	 */
	fun isInitialized(): Boolean = _card.value != null
}
