/*
 * Opens the wallet in Manage mode against the stub server, clicks the manage menu's
 * add-credit-card entry, and checks that the bottom sheet it shows offers exactly two clickable
 * entries before following the first one into the card form. Each screen is looked up with await
 * on the fragment manager only after the step that should bring it up.
 */
package app.wallet

import compose.nodes
import com.garravio.sdk.wallet.await
import com.garravio.sdk.wallet.openWallet
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.wallet.ui.ManageNavigateType
import app.wallet.ui.WalletUrlInfo
import com.garravio.sdk.wallet.AddCardBottomSheet
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.CheckType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The manage menu's "add a credit card" for a member with cards: the add-card sheet, whose entry opens the card form. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class AddCardSheetTest {
    @Test
    fun addCardSheetOffersTheCardFormAndCancel() {
        StubServer.start()
        val controller = openWallet(WalletUrlInfo("mp-amy-1", CheckType.Manage, true, false, ""))
        val activity = controller.get()
        // singleOrNull expects the menu to be the only fragment, and its view is where the tagged
        // entry is searched.
        val menu = await { activity.supportFragmentManager.fragments.singleOrNull()?.view }
        // The menu entry is found by its ManageNavigateType tag, not by its text.
        menu.findViewWithTag<android.view.View>(ManageNavigateType.AddCreditCard)!!.performClick()
        val sheet = await { activity.supportFragmentManager.findFragmentByTag("add.card.bottom.sheet") as? AddCardBottomSheet }
        // takeIf turns an empty node list into null, so await keeps trying until the sheet's
        // ComposeView has something composed.
        val nodes = await { nodes(sheet.requireView() as ComposeView).takeIf { it.isNotEmpty() } }
        val entries = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Each clickable node's own text is joined with its descendants' texts, so a row built
        // from several text nodes compares as one string.
        assertEquals(listOf("Add a credit card", "Cancel"), entries.map { texts(it) })
        // The first entry's OnClick is invoked directly, and the card form is then expected as the
        // last fragment.
        entries.first().config[SemanticsActions.OnClick].action!!()
        await { activity.supportFragmentManager.fragments.lastOrNull() as? AddCreditCardFragment }
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Recursive, own Text first and then each child in order; for example, a node with child texts
     * "Add a " and "credit card" gives "Add a credit card".
     */
    private fun texts(node: SemanticsNode): String =
        (listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString("")) + node.children.map { texts(it) }).joinToString("")

}
