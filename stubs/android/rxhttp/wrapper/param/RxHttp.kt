// Stand-in for the RxHttp class that rxhttp-compiler generates (rxhttp.wrapper.param, not served by
// any registry): a request builder over the real OkHttp.
package rxhttp.wrapper.param

import java.io.File
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

abstract class RxHttp<R : RxHttp<R>> internal constructor(
    private val method: String,
    private val url: String
) {
    private val headers = Headers.Builder()

    @Suppress("UNCHECKED_CAST")
    fun addHeader(name: String, value: String): R {
        headers.add(name, value)
        return this as R
    }

    internal abstract fun body(): RequestBody?

    /** The OkHttp call for this request; a Content-Type header sets the body's media type. */
    fun newCall(): Call {
        val builtHeaders = headers.build()
        val request = Request.Builder()
            .url(url)
            .headers(builtHeaders)
            .method(method, body())
            .build()
        return okHttpClient.newCall(request)
    }

    internal fun contentType() = headers.build()["Content-Type"]?.toMediaTypeOrNull()

    companion object {
        /** RxHttp's default client: the app never sets one of its own. */
        internal val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

        @JvmStatic
        fun get(url: String) = RxHttpNoBodyParam("GET", url)

        @JvmStatic
        fun putBody(url: String) = RxHttpBodyParam("PUT", url)
    }
}

class RxHttpNoBodyParam internal constructor(method: String, url: String) :
    RxHttp<RxHttpNoBodyParam>(method, url) {
    override fun body(): RequestBody? = null
}

class RxHttpBodyParam internal constructor(method: String, url: String) :
    RxHttp<RxHttpBodyParam>(method, url) {

    private var file: File? = null

    /** Sends the file's bytes as the whole request body. */
    fun setBody(file: File): RxHttpBodyParam {
        this.file = file
        return this
    }

    override fun body(): RequestBody = file?.asRequestBody(contentType())
        ?: ByteArray(0).toRequestBody(contentType())
}
