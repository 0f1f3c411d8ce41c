// Stand-in for RxHttp's coroutine extensions (package rxhttp, not served by any registry): toAwait,
// awaitResult and toDownloadFlow over the real OkHttp.
package rxhttp

import com.google.gson.Gson
import java.io.File
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp

/** Runs the request when awaited; a non-2xx status fails with an IOException. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> RxHttp<*>.toAwait(): Await<T> {
    val type = typeOf<T>().javaType
    return object : Await<T> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun await(): T {
            val body = executeForString(this@toAwait)
            return if (type == String::class.java) body as T else Gson().fromJson(body, type)
        }
    }
}

suspend fun <T> Await<T>.awaitResult(): Result<T> = runCatching { await() }

/** Downloads the response body into destPath and then emits destPath. */
fun RxHttp<*>.toDownloadFlow(destPath: String): Flow<String> = flow {
    newCall().awaitBody { response ->
        val file = File(destPath)
        file.parentFile?.mkdirs()
        file.outputStream().use { out -> response.body!!.byteStream().use { it.copyTo(out) } }
    }
    emit(destPath)
}

@PublishedApi
internal suspend fun executeForString(request: RxHttp<*>): String =
    request.newCall().awaitBody { it.body!!.string() }

/** Runs the call; [read] consumes a 2xx response on OkHttp's thread. Other statuses fail. */
private suspend fun <V> Call.awaitBody(read: (Response) -> V): V = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

        override fun onResponse(call: Call, response: Response) {
            val result = runCatching {
                response.use {
                    if (!it.isSuccessful) throw IOException("HTTP ${it.code} ${it.message}: ${it.request.url}")
                    read(it)
                }
            }
            cont.resumeWith(result)
        }
    })
}
