package app.activity

import android.app.Activity
import java.util.LinkedList

/**
 * 存储 Activity 的 LinkedList，新开的 Activity 对象会插入到链表尾部，而其他的已存在Activity，则会更新它在链表中的位置到尾部
 * 类似 Activity 栈顺序
 */
object ActivityStack {

    private val activities: LinkedList<Activity> = LinkedList()

    //移除 Activity
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    //压入 Activity
    fun pushActivity(activity: Activity) {
        // contains and remove are linear scans. An activity already last is left in place, so the
        // tail is always the most recently pushed one.
        if (!activities.contains(activity)) {
            //新 Activity 插入尾部
            activities.add(activity)
        } else {
            //已存在的 Activity，如果不在尾部则更新其位置到尾部
            if (activities.last != activity) {
                activities.remove(activity)
                activities.add(activity)
            }
        }
    }

}
