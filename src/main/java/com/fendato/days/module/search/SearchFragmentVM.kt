/*
 * Holds the search screen's input and error text as LiveData, copying every searchText value into
 * the private _searchText through an observer that is always registered.
 */
package com.fendato.days.module.search

import androidx.lifecycle.MutableLiveData
import com.fendato.core.base.BaseViewModel

class SearchFragmentVM : BaseViewModel() {
    val searchError = MutableLiveData<String>()
    private val _searchText = MutableLiveData<String>()
    val searchText = MutableLiveData<String>().apply {
        observeForever {
            _searchText.value = it
        }
    }

    fun search() {
    }
}
