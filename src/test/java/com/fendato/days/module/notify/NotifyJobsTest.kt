/*
 * Runs the notification features end to end under Robolectric against the test backend. Data is
 * seeded first through Jobs API calls, some made as the signed-in user and some with other users'
 * tokens; only then is MainActivity started. The UI is driven by taps, and results are checked
 * both in views and in the server's stored state. `rows` reads only the RecyclerView's attached
 * children, so `row` first scrolls to the item's position in the view model's data. The second
 * test sends broadcasts straight to the application and reads started intents and posted
 * notifications through Robolectric shadows.
 */
package com.fendato.days.module.notify

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.push.PushStateHolder
import cn.jpush.android.api.JPushInterface
import com.fendato.days.MainActivity
import com.fendato.days.R
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.common.AlarmReceiver
import com.fendato.days.module.me.InteractiveNotifFragment
import com.fendato.days.module.me.NotificationTabsFragment
import com.fendato.days.module.me.NotificationsFragment
import com.fendato.days.module.setting.Jobs
import com.fendato.days.module.web.WebViewActivity
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notification centre, system and interactive notifications, a push opening the app, the alarm reminder. */
@RunWith(RobolectricTestRunner::class)
class NotifyJobsTest {

    /**
     * Rows scrolled out of view are not children of the RecyclerView, so they are missing from
     * this list.
     */
    private fun rows(list: BaseListFragment<*, *, *>): List<View> {
        val rv: RecyclerView = list.listView!!.recyclerView
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun row(list: BaseListFragment<*, *, *>, text: String): View {
        // Matches on each item's toString. If nothing matches, the index is -1, no scroll happens
        // and the wait below polls only the rows already shown.
        val at = list.viewModel.listData.indexOfFirst { it.toString().contains(text) }
        // The 100 ms idle gives layout time to bind the row at the scrolled-to position before the
        // visible rows are searched.
        if (at >= 0) { list.listView!!.recyclerView.scrollToPosition(at); Harness.idle(100) }
        return waitFor("row '$text'") { rows(list).firstOrNull { r -> Harness.texts(r).any { it.contains(text) } } }
    }

    private fun confirm(host: Fragment) {
        val d = waitFor("confirm dialog") { host.childFragmentManager.findFragmentByTag("ConfirmDialog") as? DialogFragment }
        // Taps through requireDialog, so this needs the ConfirmDialog to be showing a dialog
        // window, not just to be added.
        tap(d.requireDialog().findViewById(R.id.tv_confirm))
    }

    @Test
    fun notificationCentre() {
        // Three fresh phones. Only A is signed in on the device; B and C act only through their
        // tokens.
        val (pa, pb, pc) = List(3) { Jobs.newPhone() }
        val tb = Jobs.tokenOf(pb)
        val tc = Jobs.tokenOf(pc)
        Harness.signIn(pa)
        // data: A's shared album, join requests from B and C, 24 system notifications (one with a web link)
        val album = Jobs.api("album", 0, mapOf("albumName" to "家人"))!!.asJsonObject["objectId"].asString
        // Opening the album (type 6, isOpen) returns the invite code that B and C use to join.
        val code = Jobs.api("album", 6, mapOf("albumId" to album, "isOpen" to true))!!.asJsonObject["code"].asString
        // Each join (type 8) made with another user's token becomes one join request in A's
        // interactive tab.
        Jobs.api("album", 8, mapOf("codeLink" to code), tb)
        Jobs.api("album", 8, mapOf("codeLink" to code), tc)
        Jobs.notify(pa, "周年活动", "web_link", "https://www.countdown.example/event.html")
        // Together with the event notice, this makes 24 notifications sent to A.
        repeat(23) { Jobs.notify(pa, "通知$it") }
        Thread.sleep(5)

        val c = Jobs.start()
        val a = c.get()
        val me = Jobs.me(a)
        // The unread dot on Me has to appear before the centre is opened, because opening the
        // centre clears PushStateHolder.unread.
        waitUntil("unread dot") { me.requireView().findViewById<View>(R.id.view_unread).visibility == View.VISIBLE }
        Jobs.tapId(me, R.id.layout_fun1)
        val tabs = Harness.top<NotificationTabsFragment>(a)
        assertFalse("unread cleared", PushStateHolder.unread.value)

        // the two join requests; B approved, C rejected
        val inter = waitFor("interactive tab") { tabs.childFragmentManager.findFragmentByTag("f0") as? InteractiveNotifFragment }
        // The row names are built from the last four digits of each phone, for example 13712345678
        // becomes 用户5678.
        val nameB = "用户" + pb.takeLast(4)
        val nameC = "用户" + pc.takeLast(4)
        tap(row(inter, nameB).findViewById(R.id.tv_agree))
        confirm(inter)
        waitUntil("B's request approved") { Harness.texts(row(inter, nameB)).contains("已同意") }
        tap(row(inter, nameC).findViewById(R.id.tv_cancel))
        confirm(inter)
        waitUntil("C's request rejected") { Harness.texts(row(inter, nameC)).contains("已拒绝") }
        // Type 15 lists the album's members. Only B must be present, which shows that the approval
        // and the rejection both reached the server.
        val members = Jobs.api("album", 15, mapOf("albumId" to album))!!.asJsonArray.map { it.asJsonObject["nickname"].asString }
        assertEquals(listOf(nameB), members)

        // system notifications, paged (20 + 5), tap → read, the web link → WebViewActivity
        val (first, second) = tabs.mViewBind.tabs.run { getChildAt(0) as TextView to getChildAt(1) as TextView }
        tap(second)
        Harness.idle(300)
        assertEquals(1, tabs.mViewBind.viewpager.currentItem)
        // the selected tab's title reads differently from the other's
        assertTrue(second.isSelected && !first.isSelected && second.currentTextColor != first.currentTextColor)
        val sys = waitFor("system tab") { tabs.childFragmentManager.findFragmentByTag("f1") as? NotificationsFragment }
        // The first load fills 20 items.
        waitUntil("first page") { sys.mViewModel.listData.size == 20 }
        // Scrolling to the last adapter item triggers loading the next page. The wait below idles
        // on every poll until 25 items are in the list.
        sys.listView!!.recyclerView.scrollToPosition(sys.listAdapter.itemCount - 1)
        waitUntil("second page") { Harness.idle(50); sys.mViewModel.listData.size == 25 }
        val event = row(sys, "周年活动")
        assertEquals(View.VISIBLE, event.findViewById<View>(R.id.tv_unread).visibility)
        tap(event)
        // Exactly one read flag is expected on the server, so tapping the row marked only that
        // notification.
        waitUntil("read on the server") { Jobs.notifsRead(pa).count { it } == 1 }
        assertEquals(View.GONE, row(sys, "周年活动").findViewById<View>(R.id.tv_unread).visibility)
        tap(row(sys, "周年活动").findViewById(R.id.tv_action))
        // nextStartedActivity removes the intent it returns, so later checks see only activities
        // started after this point.
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.countdown.example/event.html", web.getStringExtra("url"))

        // mark all read
        tap(tabs.requireView().findViewById(R.id.iv_clear))
        // A single tap on the clear icon must mark every notification read on the server, and then
        // in the list and in each row.
        waitUntil("all read on the server") { Jobs.notifsRead(pa).all { it } }
        waitUntil("all read in the list") { sys.mViewModel.listData.all { it.isRead } }
        assertTrue(rows(sys).all { it.findViewById<View>(R.id.tv_unread).visibility == View.GONE })
    }

    @Test
    fun pushOpensMessagesAndAlarmReminder() {
        Harness.signIn(Jobs.newPhone())
        val c = Jobs.start()
        val app = RuntimeEnvironment.getApplication()
        // The in-app message flag is set before the push arrives, so opening the notification has
        // pending state to act on.
        PushStateHolder.setInAppMessagePending(true)

        // the user taps a JPush notification whose target is the messages page
        app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.packageName).setPackage(app.packageName)
            .putExtra(JPushInterface.EXTRA_EXTRA, """{"target":"messages"}"""))
        // Idling lets the receiver handle the opened-notification broadcast and start MainActivity
        // with from_push.
        Harness.idle()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        assertTrue(launch.getBooleanExtra("from_push", false))
        // The launch intent is handed to the running activity, which must route to
        // NotificationTabsFragment and clear the unread state.
        c.newIntent(launch)
        Harness.top<NotificationTabsFragment>(c.get())
        assertFalse(PushStateHolder.unread.value)

        // the alarm broadcast posts the reminder, which opens MainActivity
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
        Harness.idle()
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also asserts that the alarm posted exactly one notification.
        val posted = shadowOf(nm).allNotifications.single()
        assertEquals("通知标题", shadowOf(posted).contentTitle.toString())
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertTrue(nm.getNotificationChannel("channel_id") != null)
    }
}
