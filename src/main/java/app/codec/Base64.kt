/*
 * Converts bytes to and from Base64 text. encode packs each 3 input bytes into 4 symbols taken
 * from a chosen 64-entry alphabet and pads a short tail with '='. decode reverses this: it accepts
 * symbols from both the standard and the URL-safe alphabets, skips whitespace, and returns null on
 * any other symbol.
 */
package app.codec

/*
 * Base64 编码和解码工具
 * 支持标准和 URL 安全的字母表
 */

private val STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeToByteArray()
private val URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeToByteArray()

/**
 * 将字节数组编码为 Base64 字符串
 * @param data 待编码的字节数组
 * @param alphabet 使用的字母表（默认标准字母表）
 * @return Base64 编码的字符串
 */
fun encode(data: ByteArray, alphabet: ByteArray = STANDARD_ALPHABET): String {
    // Each group of 3 bytes, including a final partial group, takes 4 output chars; e.g. 4 bytes
    // give (4+2)/3*4 = 8.
    val encoded = ByteArray((data.size + 2) / 3 * 4)
    val length = data.size
    val remainder = length % 3

    var inputIndex = 0
    var outputIndex = 0

    // 处理完整的三字节组
    val mainLength = length - remainder
    // Each pass splits 24 bits into four 6-bit indices, so the alphabet needs at least 64 entries.
    while (inputIndex < mainLength) {
        val b1 = data[inputIndex++].toInt() and 0xFF
        val b2 = data[inputIndex++].toInt() and 0xFF
        val b3 = data[inputIndex++].toInt() and 0xFF

        // 编码 4 个输出字符
        encoded[outputIndex++] = alphabet[(b1 shr 2)]
        encoded[outputIndex++] = alphabet[((b1 and 0x03) shl 4) or (b2 shr 4)]
        encoded[outputIndex++] = alphabet[((b2 and 0x0F) shl 2) or (b3 shr 6)]
        encoded[outputIndex++] = alphabet[(b3 and 0x3F)]
    }

    // 处理剩余的字节
    when (remainder) {
        // One leftover byte gives two symbols (the second holds its low 2 bits shifted up) and
        // then two pads.
        1 -> {
            val b1 = data[inputIndex].toInt() and 0xFF
            encoded[outputIndex++] = alphabet[(b1 shr 2)]
            encoded[outputIndex++] = alphabet[(b1 and 0x03) shl 4]
            encoded[outputIndex++] = '='.code.toByte()
            encoded[outputIndex++] = '='.code.toByte()
        }
        // Two leftover bytes give 16 bits, which become three symbols and one pad.
        2 -> {
            val b1 = data[inputIndex++].toInt() and 0xFF
            val b2 = data[inputIndex].toInt() and 0xFF
            encoded[outputIndex++] = alphabet[(b1 shr 2)]
            encoded[outputIndex++] = alphabet[((b1 and 0x03) shl 4) or (b2 shr 4)]
            encoded[outputIndex++] = alphabet[(b2 and 0x0F) shl 2]
            encoded[outputIndex++] = '='.code.toByte()
        }
    }

    return String(encoded, Charsets.US_ASCII)
}

/**
 * 将 Base64 字符串解码为字节数组
 * @param string Base64 编码的字符串
 * @return 解码后的字节数组，如果解码失败则返回 null
 */
fun decode(string: String): ByteArray? {
    var limit = string.length

    // Trailing padding and whitespace are dropped here. A '=' anywhere else reaches the else
    // branch below and makes decode return null.
    for (i in string.indices.reversed()) {
        val c = string[i]
        if (c == '=' || c == '\n' || c == '\r' || c == ' ' || c == '\t') {
            limit--
        } else {
            break
        }
    }

    // This is an upper bound of 6 bits per symbol, computed in Long so that long input cannot
    // overflow. Whitespace inside the text makes it too large, and the result is trimmed at the
    // end.
    val output = ByteArray(((limit * 6L) / 8L).toInt())

    var buffer = 0
    var offset = 0
    var nextByteCount = 0
    for (pos in 0 until limit) {
        val ch = string[pos]
        val code: Int = when (ch.code) {
            in 'A'.code..'Z'.code -> ch.code - 'A'.code
            in 'a'.code..'z'.code -> ch.code - 'a'.code + 26
            in '0'.code..'9'.code -> ch.code - '0'.code + 52
            '+'.code, '-'.code -> 62
            '/'.code, '_'.code -> 63
            '\n'.code, '\r'.code, ' '.code, '\t'.code -> continue
            else -> return null
        }

        // Only the low 24 bits are read; older bits pushed higher are cut off by toByte.
        buffer = (buffer shl 6) or code
        nextByteCount += 1

        if (nextByteCount % 4 == 0) {
            output[offset++] = (buffer shr 16).toByte()
            output[offset++] = (buffer shr 8).toByte()
            output[offset++] = buffer.toByte()
        }
    }

    val remaining = nextByteCount % 4
    // A single leftover symbol carries only 6 bits, which is too few for a byte.
    if (remaining == 1) return null
    // Two symbols hold 12 bits, and shifting by 12 aligns them to the top of a 24-bit group to
    // emit one byte. Three symbols hold 18 bits and shift by 6 to emit two bytes.
    if (remaining != 0) {
        // 处理剩余的字节
        if (remaining == 2) {
            buffer = buffer shl 12
            output[offset++] = (buffer shr 16).toByte()
        } else if (remaining == 3) {
            buffer = buffer shl 6
            output[offset++] = (buffer shr 16).toByte()
            output[offset++] = (buffer shr 8).toByte()
        }
    }

    // A copy is made only when skipped whitespace left the buffer longer than the decoded data.
    return if (offset == output.size) output else output.copyOf(offset)
}
