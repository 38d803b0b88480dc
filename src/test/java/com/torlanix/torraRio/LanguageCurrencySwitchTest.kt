/*
 * Reaches the currency, language and settings screens through the side menu. The drawer icon
 * starts NavigationPageActivity, a row tap starts ContentFragmentHolderActivity, and each started
 * intent is replayed into the next activity built. On the switch screens a radio button is chosen
 * by its tag. The tests then check the value saved in LocaleConfig and the restart intent with
 * FLAG_ACTIVITY_CLEAR_TASK. The default Locale is put back after each test.
 */
package com.torlanix.torraRio

import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.activity.DrawerScreen
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.switchlang.SwitchLangFragment
import locale.LocaleConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class LanguageCurrencySwitchTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    /**
     * Captured when the test instance is built, before any test body runs, and restored in
     * tearDown so a locale change made by one test does not reach the next.
     */
    private val defaultLocale = java.util.Locale.getDefault()

    @After
    fun tearDown() {
        java.util.Locale.setDefault(defaultLocale)
    }

    /** Opens the side menu from the drawer icon and taps the row [title]; the screen it opens. */
    private fun openFromSideMenu(title: String): ContentFragmentHolderActivity {
        val screen = Robolectric.buildActivity(DrawerScreen::class.java).setup().get()
        (0 until screen.toolbar.childCount).map { screen.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val page = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.sidebar_list)!!
        list.measure(0, 0)
        // A 20000 px tall layout binds every sidebar row; each child must be a TextView, or the
        // cast below throws.
        list.layout(0, 0, 1080, 20000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { (it as TextView).text == title }
        row.performClick()
        // Idling lets any work posted by the row's click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
    }

    private fun choose(group: RadioGroup, tag: String) {
        // The button is found by its tag, such as a currency code or a language tag; first throws
        // if no button carries that tag.
        val button = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.tag == tag }
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCurrencyChangeIsSavedAndTheAppRestartsInIt() {
        val holder = openFromSideMenu("Currency")
        // The fragment's root view is the RadioGroup; its three options are checked in order, and
        // the first one starts checked.
        val group = holder.supportFragmentManager.findFragmentByTag(TorraRioFragment::class.java.name)!!.requireView() as RadioGroup
        assertEquals(listOf("US Dollar", "New Taiwan Dollar", "Hong Kong Dollar"), (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() })
        assertTrue((group.getChildAt(0) as RadioButton).isChecked)

        choose(group, "TW")
        assertEquals("TW", LocaleConfig(holder).getSelectedCode())
        val restart = shadowOf(holder).nextStartedActivity
        assertTrue((restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)

        // choosing it again does nothing
        choose(group, "TW")
        // nextStartedActivity removes each intent it returns, so the earlier restart is already
        // gone and null means the second click started nothing.
        assertNull(shadowOf(holder).nextStartedActivity)
    }

    @Test
    fun aLanguageChangeIsSavedAndTheAppShowsIt() {
        val holder = openFromSideMenu("Language")
        val group = holder.supportFragmentManager.findFragmentByTag(SwitchLangFragment::class.java.name)!!.requireView() as RadioGroup

        choose(group, "zh-TW")
        assertEquals("zh-TW", LocaleConfig(holder).getSelectedLanguageTag())
        // Besides the saved tag, the application's resources configuration must already use the
        // new locale.
        assertEquals("zh-TW", RuntimeEnvironment.getApplication().resources.configuration.locales[0].toLanguageTag())
        assertTrue((shadowOf(holder).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
    }

    @Test
    fun theSettingsRowsOpenTheLanguageAndCurrencySwitches() {
        val holder = openFromSideMenu("Settings")
        val rows = holder.findViewById<android.widget.LinearLayout>(R.id.settings_list)!!
        assertEquals(listOf("Language", "Currency"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
        // Row 1 is Currency, which opens the screen holding TorraRioFragment.
        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(holder).nextStartedActivity).setup().get()
        assertTrue(next.supportFragmentManager.findFragmentByTag(TorraRioFragment::class.java.name) != null)
    }
}
