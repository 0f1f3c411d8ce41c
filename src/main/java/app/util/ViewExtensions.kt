/*
 * View and TextView extensions that set visibility, colors and text. Every color argument is a
 * color resource id, which Context.getThemeColor resolves through ContextCompat.getColor. Status
 * codes and list types map to display text through fixed integer cases with a fallback.
 */
package app.util

import android.content.Context
import android.view.View
import android.widget.TextView
import app.res.StringResources
import app.theme.ColorRes
import androidx.core.content.ContextCompat
import com.bitvale.switcher.SwitcherX

/**
 * 获取颜色
 *
 * @param colorRes 颜色资源
 * @return 颜色值
 */
fun Context.getThemeColor(colorRes: Int): Int =
    ContextCompat.getColor(this, colorRes)

/**
 * 设置视图隐藏（不占位）
 *
 */
fun View.setGone() {
    // GONE frees the layout space, unlike setInvisible below.
    visibility = View.GONE
}

/**
 * 设置视图不可见（仍占位）
 *
 */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * 设置视图显示
 *
 */
fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * 设置背景颜色
 *
 * @param colorRes 颜色资源
 */
fun View.setBackgroundColorRes(colorRes: Int) =
    setBackgroundColor(context.getThemeColor(colorRes))

/**
 * 设置文本的背景颜色
 *
 * @param colorRes 颜色资源
 */
fun TextView.setTextBackgroundColorRes(colorRes: Int) =
    setBackgroundColor(context.getThemeColor(colorRes))

/**
 * 设置文本
 *
 * @param status 状态
 */
fun TextView.setStatusText(status: Int) =
    setText(
        context.getString(
            when (status) {
                // Only statuses 2, 3 and 4 have their own string. Any other value, including 0 and
                // negatives, shows STATUS_DEFAULT.
                2 -> StringResources.STATUS_2
                3 -> StringResources.STATUS_3
                4 -> StringResources.STATUS_4
                else -> StringResources.STATUS_DEFAULT
            }
        )
    )

/**
 * 设置文本，为空时显示占位文本
 *
 * @param text 文本
 */
fun TextView.setTextOrPlaceholder(
    text: String?,
    placeholder: String = "『请输入』",
    colorRes: Int = ColorRes.SECONDARY,
    placeholderColorRes: Int = ColorRes.PRIMARY
) {
    // Null and empty text both show the placeholder. The color is set in both branches, so a
    // reused TextView does not keep the color from an earlier call.
    if (text.isNullOrEmpty()) {
        setText(placeholder)
        setTextColor(context.getThemeColor(placeholderColorRes))
    } else {
        setText(text)
        setTextColor(context.getThemeColor(colorRes))
    }
}

/**
 * 设置主要的文本颜色
 *
 */
fun TextView.setPrimaryTextColor() =
    setTextColor(context.getThemeColor(ColorRes.PRIMARY))

/**
 * 设置次要的文本颜色
 *
 */
fun TextView.setSecondaryTextColor() =
    setTextColor(context.getThemeColor(ColorRes.SECONDARY))

/**
 * 设置文本颜色
 *
 * @param colorRes 颜色资源
 */
fun TextView.setTextColorRes(colorRes: Int) =
    setTextColor(context.getThemeColor(colorRes))

/**
 * 设置三级颜色
 *
 */
fun TextView.setTertiaryTextColor() =
    setTextColor(context.getThemeColor(ColorRes.TERTIARY))

/**
 * 按列表类型设置空列表提示文案（2=倒数，3=正数，4=今日，其他=全部）
 *
 * @param listType 列表类型
 */
fun TextView.setSiteHintByType(listType: Int) {
    // Types 2, 3 and 4 each select their own empty-list hint. Every other value gets the prompt to
    // add a first card.
    text = when (listType) {
        2 -> "这里没有在倒数的卡片噢 ~"
        3 -> "这里没有在正数的卡片噢 ~"
        4 -> "这里没有今日的卡片噢 ~"
        else -> "快添加第一张卡片吧 ~"
    }
}

/**
 * 设置开关状态（无动画）
 */
fun SwitcherX.setSwitchState(checked: Boolean) = setChecked(checked, false)
