/*
 * Signs each outgoing request. intercept gathers query, form and JSON parameters through
 * extractParams and passes them, with one timestamp, to RequestSigner.sign. It then adds device,
 * time and signature headers, plus uid and token for a logged-in user, before proceeding. Bodies
 * are only copied into a buffer to be read, and the request keeps its original body.
 */
package app.network

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.days.common.util.UserPrefs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.TimeZone
import app.network.signer.RequestSigner

class SignatureInterceptor: Interceptor {

    /**
     * 从请求中提取所有参数（GET、POST 表单、POST JSON）
     * @param request 原始 OkHttp 请求
     * @return 参数映射表
     */
    @Throws(IOException::class)
    fun extractParams(request: Request): Map<String, String> {
        // LinkedHashMap keeps insertion order: query pairs come first, then body pairs, and a
        // later source with the same key overwrites the earlier value.
        val stringParams = LinkedHashMap<String, String>()

        // 提取 GET 参数
        val urlString = request.url.toString()
        val queryStart = urlString.indexOf('?')
        // A URL that ends in '?' has an empty query and is skipped.
        if (queryStart != -1 && queryStart < urlString.length - 1) {
            val queryPart = urlString.substring(queryStart + 1)
            for (param in queryPart.split("&")) {
                // limit = 2 keeps any further '=' in the value, so 'a=1=2' gives a -> '1=2'; a
                // piece with no '=', like 'b' in 'a=1&b', is dropped.
                val kv = param.split("=", limit = 2)
                if (kv.size == 2) {
                    val key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8.name())
                    val value = URLDecoder.decode(kv[1], StandardCharsets.UTF_8.name())
                    stringParams[key] = value
                }
            }
        }

        // 提取 FormBody 参数（application/x-www-form-urlencoded）
        if (request.method == "POST") {
            val requestBody = request.body
            val contentType = requestBody?.contentType()?.toString()

            if (requestBody != null && contentType != null &&
                contentType.contains("application/x-www-form-urlencoded")) {
                val buffer = okio.Buffer()
                requestBody.writeTo(buffer)
                val body = buffer.readString(StandardCharsets.UTF_8)
                for (param in body.split("&")) {
                    val kv = param.split("=", limit = 2)
                    if (kv.size == 2) {
                        val key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8.name())
                        val value = URLDecoder.decode(kv[1], StandardCharsets.UTF_8.name())
                        stringParams[key] = value
                    }
                }
            }
        }

        // 解析 POST JSON 数据
        if (request.method == "POST") {
            val requestBody = request.body
            val contentType = requestBody?.contentType()?.toString()

            if (requestBody != null && contentType != null &&
                contentType.contains("application/json")) {
                val buffer = okio.Buffer()
                requestBody.writeTo(buffer)
                val jsonBody = buffer.readString(StandardCharsets.UTF_8)

                try {
                    // optString turns nested objects and arrays into their JSON text; malformed
                    // JSON is only printed, and the pairs already collected are kept.
                    val jsonObject = JSONObject(jsonBody)
                    jsonObject.keys().forEach { key ->
                        val value = jsonObject.optString(key)
                        stringParams[key] = value
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return stringParams
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // 提取请求参数
        val params = extractParams(chain.request())
        LogUtils.i("提取的参数: $params")

        // 添加时间戳
        val timestamp = RequestSigner.getTimestamp()

        // 生成签名
        val signature = RequestSigner.sign(params, timestamp)

        // The same timestamp goes into both the signature and the X-Timestamp header; the headers
        // themselves are not among the signed parameters.
        val requestBuilder = chain.request().newBuilder()
            .addHeader("timezone", TimeZone.getDefault().id)
            .addHeader("versionCode", AppUtils.getAppVersionCode().toString())
            .addHeader("manufacturer", DeviceUtils.getManufacturer())
            .addHeader("model", DeviceUtils.getModel())
            .addHeader("X-Timestamp", timestamp.toString())
            .addHeader("X-Signature", signature)

        // uid and token are added only when UserPrefs reports a login, and only after the
        // signature has been computed.
        if (UserPrefs.isLoggedIn()) {
            requestBuilder
                .addHeader("uid", UserPrefs.getObjectId())
                .addHeader("token", UserPrefs.getToken())
        }

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }

    companion object
}
