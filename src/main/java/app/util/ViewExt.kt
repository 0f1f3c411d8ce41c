/*
 * View-level helpers: hiding the soft keyboard, setting up a bottom navigation bar and a four-page
 * main ViewPager2, blocking long presses on navigation items, and colouring RoundTextView
 * selection. The bottom-navigation listener forwards only item ids, and the pager is meant to be
 * driven in code, so callers connect the two themselves.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.fendato.days.module.albums.AlbumsTabFragment
import com.fendato.days.module.calendar.CalendarTabFragment
import com.fendato.days.module.cards.HomeFragment
import com.fendato.days.module.me.MeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.theme.AppColors
import net.csdn.roundview.RoundTextView

/**
 * View 级扩展：
 * - hideKeyboard：键盘收起
 * - BottomNavigationView 配置与 ViewPager2 适配
 * - RoundTextView 选中颜色
 */


/**
 * 收起键盘
 */
fun hideKeyboard(activity: Activity?) {
    // Nothing happens if the activity is null or no view has focus.
    activity ?: return
    val view = activity.currentFocus
    view?.run {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

// 通用 BottomNavigationView 配置
fun BottomNavigationView.setupBottomNavigation(
    navigationItemSelectedAction: (Int) -> Unit
): BottomNavigationView {
    // A null tint list lets each icon keep its own drawable colours.
    this.itemIconTintList = null
    this.setItemActiveIndicatorEnabled(false)
    this.setItemHorizontalTranslationEnabled(true)
    this.labelVisibilityMode = 2
    this.setOnItemSelectedListener { item ->
        navigationItemSelectedAction(item.itemId)
        // Returning true marks the tapped item as selected.
        true
    }
    return this
}

// ViewPager2 通用配置（关闭滑动、预加载）
fun ViewPager2.setupMainPager(fragment: Fragment): ViewPager2 {
    // Swiping is off, so pages change only from code.
    this.isUserInputEnabled = false
    // With 4 pages, a limit of 3 keeps every page alive once created.
    this.offscreenPageLimit = 3
    this.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = 4
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> HomeFragment()
            1 -> AlbumsTabFragment()
            2 -> CalendarTabFragment()
            3 -> MeFragment()
            else -> Fragment()
        }
    }
    return this
}

/**
 * 关闭 BottomNavigationView 指定项的长按行为
 */
fun BottomNavigationView.disableLongClickOnItems(vararg ids: Int) {
    // This assumes the first child is the menu ViewGroup.
    val menuView = getChildAt(0) as ViewGroup

    // ids are paired with children by index, so the i-th id must belong to the i-th menu item
    // view.
    repeat(ids.size) { index ->
        menuView.getChildAt(index).findViewById<View>(ids[index])
            .setOnLongClickListener { true }
    }
}

fun RoundTextView.setSelectedColor(isSelected: Boolean) {
    if (isSelected) {
        setTextColor(ContextCompat.getColor(context, AppColors.selectedColor))
        setStrokeColor(ContextCompat.getColor(context, AppColors.selectedColor))
    } else {
        setTextColor(ContextCompat.getColor(context, AppColors.unselectedColor))
        setStrokeColor(ContextCompat.getColor(context, AppColors.unselectedColor))
    }
}
