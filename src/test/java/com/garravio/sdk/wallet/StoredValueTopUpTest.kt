/*
 * Drives an online top-up through the stored-value pages and checks what the stub server stored.
 * The wallet opens on the stored-value check type, and the top-up button opens a second
 * StoredValueFragment marked as the online page. The amount is typed on that page's Compose
 * keypad. The amount 50 must show the limits message and a disabled Confirm, and 500 must be
 * accepted. After Confirm, the test reads the server's topUps store and the page view model's
 * result. The activity is then torn down in the test itself, with idles before and after.
 */
package com.garravio.sdk.wallet

import compose.nodes
import compose.texts
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.wallet.ui.WalletUrlInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** Online top-up from the stored-value page: the server's limits refuse a small amount; one within them goes to the pay step. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class StoredValueTopUpTest {
    @Test
    fun amountUnderTheLimitIsRefusedAndOneWithinGoesToThePayStep() {
        // The test keeps this reference and reads it again after Confirm, expecting exactly one
        // entry in it by then.
        val topUps = StubServer.start().data.getAsJsonObject("walletsdk").getAsJsonObject("topUps")
        val controller = openWallet(WalletUrlInfo("mp-amy-1", CheckType.StoredValue, true, false, ""))
        val activity = controller.get()
        // The stored-value page is the only fragment at first, so singleOrNull stays null until it
        // is attached.
        await { activity.supportFragmentManager.fragments.singleOrNull() as? StoredValueFragment }
            .requireView().findViewById<android.view.View>(R.id.stored_value_top_up)!!.performClick()
        // The online page is told apart by its boolean argument. singleOrNull with a predicate is
        // null when no fragment matches or when more than one matches, so await keeps idling until
        // exactly one does.
        val page = await { activity.supportFragmentManager.fragments.singleOrNull { it.arguments?.getBoolean("stored.value.is.online.page") == true } as? StoredValueFragment }
        val view = page.requireView() as ComposeView
        // Keys are only tapped once the merged texts hold NT$1,000, which shows the page has
        // loaded.
        await { texts(view, merged = true).takeIf { "NT$1,000" in it } }
        // The keys 5 then 0 build the amount 50, below the NT$100 minimum named in the message
        // checked next.
        node(view, "5").config[SemanticsActions.OnClick].action!!()
        node(view, "0").config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(view, merged = true).contains("Top up NT$100 to NT$10,000 at a time, up to a balance of NT$50,000"))
        // The button is disabled when its semantics carry the Disabled property.
        assertTrue(node(view, "Confirm").config.contains(SemanticsProperties.Disabled))

        // A third key, 0, turns 50 into 500, which is inside the NT$100 to NT$10,000 range.
        node(view, "0").config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        node(view, "Confirm").config[SemanticsActions.OnClick].action!!()
        // Returns once the view model's result is non-null.
        await { page.viewModel.result.value }
        // single() also fails the test if Confirm stored no top-up, or more than one.
        val topUp = topUps.entrySet().single().value.asJsonObject
        assertEquals(500, topUp.get("amount").asInt)
        assertEquals("c-1", topUp.get("cardId").asString)
        assertEquals("Unpaid", topUp.get("status").asString)
        assertEquals(StoredValueResult.Failure, page.viewModel.result.value)
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Finds keypad keys and Confirm by their exact label among the merged nodes that can be
     * clicked. first throws if nothing matches, which fails the test.
     */
    private fun node(view: ComposeView, text: String) = nodes(view, merged = true).first {
        it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") == text && it.config.contains(SemanticsActions.OnClick)
    }

}
