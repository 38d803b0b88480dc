/*
 * Tests the notification tab fragment hosted in ContentFragmentHolderActivity. The holder receives
 * the fragment's class name as targetName and is then searched for a fragment tagged with that
 * name. The first test seeds a stored new-message flag and checks that all three tabs show a dot.
 * It then works the mark-all-read confirm dialog: the negative button keeps every dot, and the
 * positive one hides all three and shows a toast. The second test long-presses the tab layout and
 * checks the device-info dialog's text, then checks that its positive button shares exactly that
 * text through a chooser.
 */
package com.torlanix.notify

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.badge.DotTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotifyTabTest {
    @Test
    fun markAllReadClearsTheTabDots() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the flag is stored before the holder activity is built
        // on the next lines.
        app.getSharedPreferences("com.torlanix.notifymessage", Context.MODE_PRIVATE).edit()
            .putBoolean(NotifyTabFragment.HAS_NEW_NOTIFY_MESSAGE, true).commit()
        val intent = Intent(app, ContentFragmentHolderActivity::class.java).putExtra("targetName", NotifyTabFragment::class.java.name)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        // The lookup uses the class name as the tag, and the cast fails the test if no such
        // fragment was added.
        val fragment = holder.supportFragmentManager.findFragmentByTag(NotifyTabFragment::class.java.name) as NotifyTabFragment
        // Each tab strip child is cast to DotTextView, which holds both the label and its dot
        // view.
        val tabs = (0 until fragment.tabLayout.tabCount).map { fragment.tabLayout.tabStrip.getChildAt(it) as DotTextView }
        assertEquals(listOf("Notifications", "Member", "Announcements"), tabs.map { it.textView.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), tabs.map { it.dotView.visibility })

        holder.findViewById<View>(R.id.notify_mark_all_read)!!.performClick()
        // cancelling keeps the dots
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling runs anything the button posted before the dots are read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), tabs.map { it.dotView.visibility })

        // The button is clicked a second time because cancelling closed the first dialog.
        holder.findViewById<View>(R.id.notify_mark_all_read)!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), tabs.map { it.dotView.visibility })
        assertEquals("All marked as read", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun longPressShowsTheDeviceInfoAndSharesIt() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ContentFragmentHolderActivity::class.java).putExtra("targetName", NotifyTabFragment::class.java.name)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        val fragment = holder.supportFragmentManager.findFragmentByTag(NotifyTabFragment::class.java.name) as NotifyTabFragment
        fragment.tabLayout.performLongClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val text = dialog.findViewById<android.widget.TextView>(R.id.text_view)!!.text.toString()
        // The text must begin with the shop line and then the version line, and it must include
        // the API server line.
        assertTrue(text.startsWith("Shop Id: 2\n\nVersion Name: "))
        assertTrue(text.contains("API server: http://127.0.0.1:18080/\n"))

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button starts a chooser rather than the share target directly.
        val chooser = shadowOf(holder).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the wrapped send intent in EXTRA_INTENT. Its EXTRA_TEXT has to equal
        // the dialog text exactly.
        assertEquals(text, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
