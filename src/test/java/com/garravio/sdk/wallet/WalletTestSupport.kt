package com.garravio.sdk.wallet

import android.os.Looper
import app.login.LoginStatus
import com.torlanix.base.config.AppConfig
import com.torlanix.module.login.MemberLoginService
import com.torlanix.module.login.PhoneLoginRequest
import kotlinx.coroutines.runBlocking
import app.wallet.ui.CardSummary
import app.wallet.ui.WalletResultContract
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/* The wallet tests' shared opening of the screen and waits. */

/** The wallet screen, opened with [info] as the app's launcher opens it. */
internal fun openWallet(info: CardSummary): ActivityController<WalletActivity> =
    Robolectric.buildActivity(WalletActivity::class.java, WalletResultContract().createIntent(RuntimeEnvironment.getApplication(), info)).setup()

/** Idles the main looper until [read] answers, for up to about 4 s. */
internal fun <T> await(read: () -> T?): T {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no answer")
}

/** Runs the main looper's clock [seconds] seconds on, a second at a time, so the server's answers arrive between them. */
internal fun idleFor(seconds: Long) = repeat(seconds.toInt()) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    repeat(5) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Signs Amy in as the app's sign-in does: the stand-in's password sign-in, its token kept by LoginStatus. */
internal fun signInAmy() = LoginStatus.signIn(
    runBlocking { MemberLoginService.create().login(AppConfig.getShopId(), PhoneLoginRequest("886", "0912345678", "amy-pass-1")) }.accessToken!!
)
