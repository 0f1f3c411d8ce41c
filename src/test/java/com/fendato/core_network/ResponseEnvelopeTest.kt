package com.fendato.core_network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The server's envelope as the app reads it: success is code 110, and a page says whether more follow. */
class ResponseEnvelopeTest {
    private val gson = Gson()

    @Test
    fun successIsCode110AndPagesEndWhenOver() {
        val ok: ApiResponse<String> = gson.fromJson(
            """{"code":110,"info":"ok","data":"id1"}""",
            object : TypeToken<ApiResponse<String>>() {}.type
        )
        assertTrue(ok.isSuccess)
        assertEquals("id1", ok.responseData)

        val refused: ApiResponse<String> = gson.fromJson(
            """{"code":222,"info":"登录已失效","data":null}""",
            object : TypeToken<ApiResponse<String>>() {}.type
        )
        assertFalse(refused.isSuccess)
        assertEquals("登录已失效", refused.responseInfo)

        val type = object : TypeToken<ApiPageResponse<List<String>>>() {}.type
        val more: ApiPageResponse<List<String>> =
            gson.fromJson("""{"code":110,"info":"ok","data":["a"],"moreText":"20","over":false}""", type)
        val last: ApiPageResponse<List<String>> =
            gson.fromJson("""{"code":110,"info":"ok","data":[],"moreText":"","over":true}""", type)
        assertTrue(more.hasMore())
        assertFalse(last.hasMore())
        assertTrue(last.isEmpty())
    }
}
