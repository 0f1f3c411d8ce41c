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
 * 每次 createFragment 都会新建 Fragment 实例
 */
internal class NotificationPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * createFragment builds a new instance on every call and records it here; getFragment
     * returns the latest one created by this adapter for the index, or null if none yet.
     */
    private val factories = listOf<() -> Fragment>(
        { InteractiveNotifFragment() },
        { NotificationsFragment() },
    )

    private val fragments = arrayOfNulls<Fragment>(factories.size)

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        val created = factories[position]()
        fragments[position] = created
        return created
    }

    /**
     * 获取指定位置的 Fragment
     */
    fun getFragment(position: Int): Fragment? {
        // An out-of-range position returns null instead of throwing.
        return if (position in 0 until fragments.size) fragments[position] else null
    }
}
