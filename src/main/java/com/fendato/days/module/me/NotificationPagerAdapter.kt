package com.fendato.days.module.me

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 通知Pager适配器
 * 管理2个通知页：
 * NO.0 - InteractiveNotifFragment（互动通知）
 * NO.1 - NotificationsFragment（系统通知）
 *
 *
 * Fragment 实例会被缓存重用
 */
internal class NotificationPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The instances are created once with the adapter; createFragment hands out these same
     * objects, and getFragment returns them by index.
     */
    private val fragments = listOf(
        InteractiveNotifFragment(),
        NotificationsFragment(),
    )

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * 获取指定位置的 Fragment
     */
    fun getFragment(position: Int): Fragment? {
        // An out-of-range position returns null instead of throwing.
        return if (position in 0 until fragments.size) fragments[position] else null
    }
}
