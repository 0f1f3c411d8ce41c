/*
 * Applies a font chosen in AppSettings to a TextView by resolving the setting to a file under the
 * app's files/fonts directory and reading it into a Typeface that is stored in TypefaceCache.
 * Blank, "Default" or missing fonts fall back to a bundled font resource or Typeface.DEFAULT. A
 * found file is read either on the calling thread or on an IO coroutine that posts the result back
 * to the view. latestFontRequests ties each view to its newest call, so a slow older load cannot
 * overwrite a newer choice. preloadFonts fills the same cache ahead of time.
 */
package com.fendato.days.common.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.settings.AppSettings

/*
 * 字体加载和应用的工具函数
 */

// 后台加载用的协程作用域
private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

// 每个TextView最近一次字体请求的标记，仅在主线程访问
private val latestFontRequests = WeakHashMap<TextView, Any>()

/**
 * 从字体文件加载Typeface
 *
 * @param fontFile 字体文件
 * @return 加载的字体，加载失败时抛出异常
 */
fun loadTypeface(fontFile: File): Typeface = createTypeface(fontFile)

/**
 * 从设置应用字体到TextView
 *
 * @receiver 目标TextView
 * @param defaultFontRes 默认字体资源ID，当无法从设置或缓存加载时使用
 * @param settingType 设置类型，0=卡片名称字体，其他=流文本字体
 * @param asyncLoad 是否异步加载字体
 */
fun TextView.applyFontFromSettings(
    @FontRes defaultFontRes: Int?,
    settingType: Int = 0,
    asyncLoad: Boolean = true
) {
    val context = this.context.applicationContext
    val requestToken = Any()
    // Writing a new token invalidates any async load still pending from an earlier call on this
    // view, even when this call ends in the default or cache branch below.
    latestFontRequests[this] = requestToken

    // 根据设置类型获取字体文件名
    val fontId = when (settingType) {
        // Any settingType other than 0, for example 1 or -1, selects the flow-text font.
        0 -> AppSettings.cardNameFont
        else -> AppSettings.flowTextFont
    }

    // 若无设置或使用默认值，应用默认资源字体
    if (fontId.isBlank() || fontId == "Default") {
        if (defaultFontRes != null) {
            val defaultTypeface = loadDefaultTypeface(context, defaultFontRes)
            typeface = defaultTypeface ?: Typeface.DEFAULT
        } else {
            typeface = Typeface.DEFAULT
        }
        return
    }

    // 先检查字体缓存
    val cachedFont = TypefaceCache.getTypeface(fontId)
    // A cache hit is applied at once with no file access, even when asyncLoad is true.
    if (cachedFont != null) {
        typeface = cachedFont
        return // 使用缓存中的字体并立即返回
    }

    // 找到字体文件
    val localFile = findFontFile(context, fontId) ?: run {
        // 找不到字体文件，使用默认字体
        if (defaultFontRes != null) {
            val defaultTypeface = loadDefaultTypeface(context, defaultFontRes)
            typeface = defaultTypeface ?: Typeface.DEFAULT
        } else {
            typeface = Typeface.DEFAULT
        }
        return
    }

    // 预设一个默认字体直到新字体加载完成
    typeface = if (defaultFontRes != null) {
        // The placeholder is set before loading so the view does not keep a font from an earlier
        // request while the new file loads.
        loadDefaultTypeface(context, defaultFontRes) ?: Typeface.DEFAULT
    } else {
        Typeface.DEFAULT
    }

    // 同步或异步加载字体
    if (asyncLoad) {
        // 异步加载，避免阻塞主线程
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Runs on an IO thread; an unreadable or corrupt file throws here and leaves the
                // placeholder font in place.
                val typeface = loadTypeface(localFile)
                // 保存到缓存
                TypefaceCache.putTypeface(localFile.name, typeface)
                // 在主线程应用新加载的字体
                this@applyFontFromSettings.post {
                    // post runs this on the view's UI thread, where the token is compared by
                    // reference; if another call replaced it meanwhile, the loaded font is cached
                    // but not applied.
                    if (latestFontRequests[this@applyFontFromSettings] === requestToken) {
                        this@applyFontFromSettings.typeface = typeface
                    }
                }
            } catch (e: Throwable) {
                // 处理加载错误，保持当前字体
            }
        }
    } else {
        // 同步加载字体
        try {
            // Blocks the caller for the whole file read.
            val typeface = createTypeface(localFile)
            // 保存到缓存
            TypefaceCache.putTypeface(localFile.name, typeface)
            // 应用同步加载的字体
            this.typeface = typeface
        } catch (e: Throwable) {
            // 保持当前默认字体
        }
    }
}

/**
 * 根据字体ID查找字体文件
 *
 * @param context 上下文
 * @param fontId 字体ID或文件名
 * @return 找到的字体文件，若未找到则返回null
 */
fun findFontFile(context: Context, fontId: String?): File? {
    if (fontId.isNullOrBlank()) return null

    val fontsDir = File(context.filesDir, "fonts")
    if (!fontsDir.exists() || !fontsDir.isDirectory) return null

    // 直接检查文件是否存在
    val directFile = File(fontsDir, fontId)
    // An exact file name wins; otherwise fontId is treated as a base name, so "Serif" matches
    // "Serif.ttf".
    if (directFile.exists() && directFile.isFile) {
        return directFile
    }

    // 如果没有找到直接匹配的文件，尝试按前缀匹配
    return fontsDir.listFiles()?.find { it.name.startsWith("$fontId.") }
}

/**
 * 从文件创建Typeface
 *
 * @param fontFile 字体文件
 * @return 创建的Typeface
 */
private fun createTypeface(fontFile: File): Typeface {
    return Typeface.createFromFile(fontFile)
}

/**
 * 从资源加载默认字体
 *
 * @param context 上下文
 * @param fontResId 字体资源ID
 * @return 加载的字体，若加载失败则返回null
 */
private fun loadDefaultTypeface(context: Context, @FontRes fontResId: Int): Typeface? {
    return try {
        // Any failure, including a missing resource, becomes null so callers can fall back to
        // Typeface.DEFAULT.
        ResourcesCompat.getFont(context, fontResId)
    } catch (e: Throwable) {
        null
    }
}

/**
 * 从字体ID预加载字体到缓存中
 *
 * @param context 上下文
 * @param fileNameOrId 字体ID或文件名
 * @return 是否成功加载
 */
fun preloadFont(@SuppressLint("UseKtx") context: Context, fileNameOrId: String): Boolean {
    // True both when the font was already cached and when it was just loaded; any exception, such
    // as a bad font file, gives false instead of propagating.
    return try {
        // 检查缓存
        if (TypefaceCache.getTypeface(fileNameOrId) != null) {
            return true // 已经缓存，无需加载
        }

        // 使用applicationContext查找字体文件
        val appContext = context.applicationContext

        val fontFile = findFontFile(appContext, fileNameOrId) ?: return false
        val typeface = Typeface.createFromFile(fontFile)
        TypefaceCache.putTypeface(fontFile.name, typeface)
        true
    } catch (e: Throwable) {
        false
    }
}

/**
 * 批量预加载应用中可能用到的字体
 *
 * @param app 应用实例
 * @param extraFontIds 额外需要预加载的字体ID列表
 * @param async 未使用，预加载始终在后台执行
 */
@SuppressLint("UseKtx")
fun preloadFonts(
    app: Application,
    extraFontIds: List<String> = emptyList(),
    async: Boolean = false
) {
    // 安全获取所有可能用到的字体ID
    val candidates = mutableSetOf<String>().apply {
        // 添加卡片名和流文本字体设置
        AppSettings.cardNameFont.takeIf { it.isNotBlank() }?.let { add(it) }
        // The set drops duplicates, so when both settings name the same font it is loaded once.
        AppSettings.flowTextFont.takeIf { it.isNotBlank() }?.let { add(it) }
        // 添加额外的字体ID
        extraFontIds.forEach { if (it.isNotBlank()) add(it) }
        // 移除无效值
        remove("Default")
    }

    if (candidates.isEmpty()) {
        return
    }

    // 在IO线程中执行预加载
    scope.launch {
        // Fonts load one after another on the shared IO scope; a failure on one is logged and the
        // loop continues with the next.
        for (fontId in candidates) {
            try {
                val success = preloadFont(app.applicationContext, fontId)
                LogUtils.i("Preload finished for $fontId, ok=$success")
            } catch (e: Throwable) {
                LogUtils.i("Preload failed for $fontId", e)
            }
        }
    }
}
