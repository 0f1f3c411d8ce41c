package com.fendato.core.callback.livedata

import android.app.Application
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** UnPeekLiveData hands an observer only the values set after it subscribed; every observer gets each of them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnPeekLiveDataTest {

    @Test
    fun newObserverDoesNotGetTheCurrentValue() {
        val live = UnPeekLiveData<String>()
        live.value = "before"

        val first = mutableListOf<String>()
        live.observeForever { first += it }
        assertEquals(emptyList<String>(), first)

        live.value = "one"
        val second = mutableListOf<String>()
        val secondObserver = Observer<String> { second += it }
        live.observeForever(secondObserver)
        live.value = "two"

        assertEquals(listOf("one", "two"), first)
        assertEquals(listOf("two"), second)

        // removing works with the observer the caller holds
        live.removeObserver(secondObserver)
        live.value = "three"
        assertEquals(listOf("two"), second)
        assertEquals(listOf("one", "two", "three"), first)
    }
}
