/*
 * Tests the custom page route against the stub server's first CMS page, id 101. openPage routes
 * from a plain activity, builds the holder from the started intent and returns its only fragment,
 * a CustomPageFragment. modules reads each module view's text in order. The tests check the title
 * and modules, change one module in the stub data and refresh just that module, and share the page
 * and follow its short link back through the stub's link table.
 */
package com.torlanix.cms

import android.os.Bundle
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.nineyirouter.NyRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class CustomPageRouteTest {
    /**
     * A new instance, and so a started and reset server, for each test method.
     */
    private val server = StubServer.start().apply { reset() }

    /**
     * Up to 5 s: each pass sleeps 10 ms, then runs the main looper's queued work so replies reach
     * the views.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun openPage(pageId: Int): CustomPageFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val args = Bundle().apply { putInt("pageId", pageId) }
        // navigate must return true for the route name; the intent it starts is replayed on the
        // next lines.
        assertTrue(NyRouter.build(args, "com.torlanix.base.router.args.CustomPage").navigate(activity, null))
        val started = shadowOf(activity).nextStartedActivity
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return holder.supportFragmentManager.fragments.single() as CustomPageFragment
    }

    /**
     * Each child of the module container is expected to be a TextView; a text module shows its
     * title and text split by a newline.
     */
    private fun modules(fragment: CustomPageFragment): List<String> {
        val list = fragment.requireView().requireViewById<LinearLayout>(R.id.cms_page_modules)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun aCustomPageRouteShowsTheServersModulesAndTitle() {
        val fragment = openPage(101)
        waitFor { modules(fragment).isNotEmpty() }
        assertEquals("Summer Picks", fragment.requireView().requireViewById<TextView>(R.id.cms_page_title).text.toString())
        // Two modules, in server order: a heading and a text module.
        assertEquals(listOf("This week", "Linen shirts\nCool and easy to wash."), modules(fragment))
    }

    @Test
    fun aModuleUpdateReplacesOneModule() {
        val fragment = openPage(101)
        waitFor { modules(fragment).isNotEmpty() }
        // The second module of the stub's first page, changed in place so the next request for it
        // returns the new text.
        val module = server.data.getAsJsonObject("cms").getAsJsonArray("pages")[0].asJsonObject
            .getAsJsonArray("modules")[1].asJsonObject as JsonObject
        module.addProperty("text", "Now in blue.")
        // Only the module with this id is asked for again; the wait below holds until its view
        // shows the new text.
        fragment.updateModule("m-text")
        waitFor { modules(fragment)[1].endsWith("Now in blue.") }
        // The first module is unchanged, so the update replaced just one module.
        assertEquals(listOf("This week", "Linen shirts\nNow in blue."), modules(fragment))
    }

    @Test
    fun sharingAPageSharesItsShortLink() {
        val fragment = openPage(101)
        waitFor { modules(fragment).isNotEmpty() }
        fragment.requireView().requireViewById<android.view.View>(R.id.cms_page_share).performClick()
        var chooser: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // chooser rather than read a second time.
        waitFor { shadowOf(fragment.requireActivity()).nextStartedActivity?.also { chooser = it } != null }
        // The share goes through a chooser, which wraps the real send intent in EXTRA_INTENT.
        val sent = chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        val shortUrl = sent.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        // Removing the short-link prefix leaves the code the stub server keys its link table by.
        val code = shortUrl.removePrefix("https://tlx.test/s/")
        // The code maps to the page's web address on the stub server, with the page id 101 at its
        // end.
        assertEquals("http://127.0.0.1:18080/web/cms/101",
            server.data.getAsJsonObject("shortlinks").getAsJsonObject("links").get(code).asString)
        assertEquals("Summer Picks", sent.getStringExtra(android.content.Intent.EXTRA_SUBJECT))
    }
}
