/*
 * Exposes foreground state as LiveData: true after the observed owner's onStart, false after its
 * onStop, and null before the first onStart.
 */
package app.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

object AppForegroundObserver : DefaultLifecycleObserver {

    /**
     * 应用是否处于前台
     */
    val foreground: MutableLiveData<Boolean> = MutableLiveData()

    override fun onStart(owner: LifecycleOwner) {
        foreground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        foreground.value = false
    }
}
