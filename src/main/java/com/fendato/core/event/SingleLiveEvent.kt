/*
 * Delivers each set value at most once. setValue raises a pending flag, and observe wraps each
 * observer so that it forwards a change only after clearing that flag.
 */
package com.fendato.core.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(owner) {
            // Only the first observer to clear the flag gets the value. Other observers and later
            // re-subscribers skip it.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }


    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Emits a null value, for events that carry no data.
     */
    fun call() {
        value = null
    }
}
