/*
 * Builds a lowercase hex HMAC-SHA256 signature over the request parameters, sorted by key,
 * followed by a timestamp.
 */
package app.network.signer

import java.nio.charset.StandardCharsets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 请求签名：参数按 key 排序后拼成 k=v&k=v&timestamp=t，用 HMAC-SHA256 计算，输出小写十六进制
 */
object RequestSigner {
    private const val ALGORITHM = "HmacSHA256"
    private const val SIGN_KEY = "fendato-days-request"

    /**
     * Milliseconds since the epoch, as a decimal string.
     */
    fun getTimestamp(): String = System.currentTimeMillis().toString()

    fun sign(params: Map<String, String>, timestamp: String): String {
        // For params {b=2, a=1} and timestamp 7 the signed text is a=1&b=2&timestamp=7; with no
        // params it is just timestamp=7.
        val content = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" } +
            (if (params.isEmpty()) "" else "&") + "timestamp=$timestamp"
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(SIGN_KEY.toByteArray(StandardCharsets.UTF_8), ALGORITHM))
        // Each byte becomes two hex digits, so the 32-byte MAC gives 64 characters.
        return mac.doFinal(content.toByteArray(StandardCharsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}
