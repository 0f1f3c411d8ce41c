package com.fendato.core.callback.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * A MutableLiveData that does not replay: an observer gets only the values set after it started
 * observing, never the one that was current when it subscribed. Every observer gets each value.
 * A null value is dropped unless the instance was built with setAllowNullValue(true).
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {

    /**
     * Counts the values set so far; -1 before the first one.
     */
    private val currentVersion = AtomicInteger(START_VERSION)

    private var isAllowNullValue = false

    /**
     * Maps each caller's observer to the wrapper registered with LiveData, so removeObserver works
     * with the observer the caller knows.
     */
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            // A wrapper itself (as LiveData passes it when a lifecycle is destroyed).
            wrappers.entries.firstOrNull { it.value === observer }?.let { wrappers.remove(it.key) }
            super.removeObserver(observer)
        }
    }

    override fun setValue(value: T?) {
        if (value == null && !isAllowNullValue) {
            return
        }
        currentVersion.getAndIncrement()
        super.setValue(value)
    }

    private fun wrap(observer: Observer<in T>): Observer<in T> {
        wrappers[observer]?.let { return it }
        val startVersion = currentVersion.get()
        val wrapper = Observer<T> { t ->
            // Only values set after this observer subscribed are passed on.
            if (currentVersion.get() > startVersion) {
                observer.onChanged(t)
            }
        }
        wrappers[observer] = wrapper
        return wrapper
    }

    class Builder<T> {

        private var isAllowNullValue = false

        fun setAllowNullValue(allowNullValue: Boolean): Builder<T> {
            this.isAllowNullValue = allowNullValue
            return this
        }

        fun create(): UnPeekLiveData<T> {
            val liveData = UnPeekLiveData<T>()
            liveData.isAllowNullValue = isAllowNullValue
            return liveData
        }
    }

    companion object {
        private const val START_VERSION = -1
    }
}
