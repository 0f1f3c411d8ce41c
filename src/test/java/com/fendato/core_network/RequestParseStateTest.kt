/*
 * Checks BaseViewModel's request and requestList against JSON envelopes parsed by Gson, and how
 * parseState routes the resulting ResultState. Each test idles the main looper after a request
 * before reading state.value or callback results. route records which of parseState's two
 * callbacks fired and returns the success value and the error as a pair, with null on the side
 * that did not run.
 */
package com.fendato.core_network

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.fendato.core.base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * request turns the server's envelope into a ResultState: code 110 is success with its data, any other
 * code an AppException(code, info); parseState sends each to onSuccess or onError.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestParseStateTest {
    /**
     * An empty anonymous subclass is all the tests need to call request and requestList on.
     */
    private val vm = object : BaseViewModel() {}

    /**
     * The anonymous TypeToken keeps the full ApiResponse<String> type for Gson, which a plain
     * class literal would lose to erasure.
     */
    private fun envelope(json: String): ApiResponse<String> =
        Gson().fromJson(json, object : TypeToken<ApiResponse<String>>() {}.type)

    private fun <T> route(state: ResultState<T>): Pair<T?, AppException?> {
        var ok: T? = null
        var err: AppException? = null
        // A bare Fragment supplies the receiver parseState needs; it is never attached to an
        // activity.
        Fragment().parseState(state, { ok = it }, { err = it })
        return ok to err
    }

    @Test
    fun successEnvelopeReachesOnSuccess() {
        val state = MutableLiveData<ResultState<String>>()
        vm.request({ envelope("""{"code":110,"info":"ok","data":"id1"}""") }, state, isShowDialog = true)
        shadowOf(Looper.getMainLooper()).idle()

        // Code 110 passes data through unchanged, and route sees only the success side.
        assertEquals(ResultState.Success("id1"), state.value)
        assertEquals("id1" to null, route(state.value!!))
    }

    @Test
    fun errorEnvelopeBecomesAppExceptionOnTheErrorPath() {
        val state = MutableLiveData<ResultState<String>>()
        // 334 stands for any non-success code; info must arrive as errorMsg.
        vm.request({ envelope("""{"code":334,"info":"limit reached","data":null}""") }, state)
        shadowOf(Looper.getMainLooper()).idle()

        val error = (state.value as ResultState.Error).error
        assertEquals(334, error.errCode)
        assertEquals("limit reached", error.errorMsg)
        val (ok, routed) = route(state.value!!)
        assertEquals(null, ok)
        assertEquals(334, routed!!.errCode)

        // the callback form: only error runs
        var caught: AppException? = null
        // The callback overload takes the success and error lambdas directly; code 222 must reach
        // only the error one.
        vm.request<String>({ envelope("""{"code":222,"info":"relogin","data":null}""") },
            { fail("success for code 222") }, { caught = it })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(222, caught!!.errCode)
        assertEquals("relogin", caught!!.errorMsg)
    }

    @Test
    fun pagedEnvelopeTellsWhetherMoreFollow() {
        val type = object : TypeToken<ApiPageResponse<List<String>>>() {}.type
        val pages = mutableListOf<ApiPageResponse<List<String>>>()
        // Both pages are requested before a single idle; the assertions expect the callbacks in
        // request order.
        for (json in listOf(
            """{"code":110,"info":"ok","data":["a","b"],"moreText":"2","over":false}""",
            """{"code":110,"info":"ok","data":["c"],"moreText":"","over":true}"""
        )) {
            vm.requestList<List<String>>({ Gson().fromJson(json, type) }, { pages += it }, { fail(it.errorMsg) })
        }
        shadowOf(Looper.getMainLooper()).idle()
        // hasMore is expected true for the page with over false and moreText "2", and false for
        // the one with over true and empty moreText.
        assertEquals(listOf(true, false), pages.map { it.hasMore() })
        assertEquals(listOf("a", "b"), pages[0].data)
        assertTrue(pages[1].data == listOf("c"))
    }
}
