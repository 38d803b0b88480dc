package com.garravio.sdk.wallet

import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.wallet.ui.WalletResultContract
import app.wallet.ui.WalletUrlInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The stored-value page's first-commit screen shows the member's card with the server's balance. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class OfflineStoredValueScreenTest {
    @Test
    fun storedValueScreenShowsTheCardsBalance() {
        StubServer.start()
        val intent = WalletResultContract().createIntent(
            RuntimeEnvironment.getApplication(), WalletUrlInfo("mp-amy-1", CheckType.StoredValue, true, false, "")
        )
        val controller = Robolectric.buildActivity(WalletActivity::class.java, intent).setup()
        val page = await { controller.get().supportFragmentManager.fragments.singleOrNull() as? StoredValueFragment }
        val code = await { page.viewModel.payCode.value }
        val view = page.requireView().findViewById<ComposeView>(R.id.stored_value_screen)!!
        val shown = await { texts(view).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("u-amy", "Balance NT$500"), shown)
        assertTrue(code.code.startsWith("svc-u-amy-"))
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

}
