/*
 * Launches MainActivity under Robolectric against StubServer, whose JSON `data` each test edits
 * before a launch and reads again afterwards to see what the app sent. waitFor polls a condition
 * and idles the main looper, so that network callbacks and posted work run. Tests then assert on
 * alert dialogs, the controller's currentAction, started intents and shared preferences. The
 * launcher tests follow the chain WelcomePageActivity, then MainActivity, then the target screen.
 * The last screen built is kept in `screen` so the @After hook can destroy it.
 */
package com.torlanix

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.login.LoginStatus
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.WalletActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlanix.ActionController.ActionType
import com.torlanix.cms.CustomPageFragment
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import manager.AdultCensorManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import reminder.TradesOrderReminderLayout
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityLaunchTest {
    private val server = StubServer.start()
    /**
     * Gson returns the member object itself, so edits made here are what the server answers on the
     * next launch.
     */
    private val data: JsonObject = server.data.getAsJsonObject("start")

    /**
     * Checks the condition before sleeping, so a condition that already holds returns without
     * idling. Otherwise it polls every 20 ms for up to 10 s, and check throws
     * IllegalStateException with "timed out" once the deadline passes.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The member Amy is signed in: the app holds the access token that the server issued to her. */
    private fun signIn() {
        // Registers session key "m1" for that phone number in shop "2" of the server data.
        server.data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
            .getAsJsonObject("sessions").addProperty("m1", "0912345678")
        // commit() writes synchronously, so the token is stored before launch() reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.app", 0).edit()
            .putString(LoginStatus.ACCESS_TOKEN, "m1").commit()
    }

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** Waits for the next startup dialog and returns its title. */
    private fun nextDialog(after: AlertDialog?): AlertDialog {
        // Matches only a showing dialog that is a different object from `after`. Identity is used
        // because the previous dialog can stay the latest one; null accepts any showing dialog.
        // The function returns the dialog itself.
        waitFor { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== after && it.isShowing } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun theLaunchShowsTheShopHomeWithTheServersTitleAndTheReminder() {
        signIn()
        val activity = launch()
        // isOrderReminderDone marks the end of the startup queue.
        waitFor { activity.actionController.isOrderReminderDone }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is ShopMainFragmentV2)
        waitFor { activity.supportActionBar?.title.toString() == "TorlaNix Shop" }
        val root = activity.findViewById<android.view.ViewGroup>(R.id.activity_main_root_view)!!
        // single() fails unless exactly one direct child of the root is the reminder layout.
        val reminder = (0 until root.childCount).map { root.getChildAt(it) }.single { it is TradesOrderReminderLayout }
        // the title of the member's latest order, expanded or collapsed
        val title = reminder.findViewById<android.widget.TextView>(R.id.collapsed_title)!!
        waitFor { title.text.isNotEmpty() }
        assertEquals("Your order is on its way", title.text.toString())
        // A plain signed-in launch must show no alert dialog at all.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun theStartupActionsShowInTurnAsTheServerAsks() {
        // Each of these edits makes one more startup action due, so six come up in one launch.
        data.add("announcement", JsonParser.parseString("""{"code":201,"message":"Closed on Monday"}"""))
        data.add("eCoupons", JsonParser.parseString("""[{"id":1,"name":"Welcome 100"}]"""))
        data.getAsJsonObject("staticSettings").getAsJsonObject("AppFirstDownload").addProperty("IsDisplay", "1")
        data.add("appSettings", JsonParser.parseString("""{"ScreenshotDetect":"1"}"""))
        data.add("popupAd", JsonParser.parseString("""{"id":5,"title":"Big sale","linkUrl":"https://shop/sale"}"""))
        val app = RuntimeEnvironment.getApplication()
        signIn()
        // A stored referral code makes the launch bind it to the signed-in member.
        app.getSharedPreferences("com.torlanix.referral", 0).edit().putString("com.torlanix.referral.code", "EMP001").commit()
        // a saved e-coupon list that holds no shop yet
        val saved = app.getSharedPreferences("com.ecouponshare", 0)
        saved.edit().putString("com.ecouponshare.promotion", """{"ShopECouponList":[]}""").commit()
        val activity = launch()

        val seen = mutableListOf<ActionType?>()
        var dialog: AlertDialog? = null
        // Each round waits for a current action, records it, then closes it. The popup ad is
        // closed through its dismiss. The announcement is closed through its OK button, which
        // continues the launch. Every other action's dialog is dismissed.
        repeat(6) {
            waitFor { activity.actionController.currentAction != null }
            seen += activity.actionController.currentAction
            if (activity.actionController.currentAction == ActionType.PopupAd) {
                waitFor { activity.popupAd?.dialog?.isShowing == true }
                activity.popupAd!!.dismiss()
            } else {
                // Passing the previous dialog keeps the same one from being counted twice.
                dialog = nextDialog(dialog)
                if (activity.actionController.currentAction == ActionType.Announcement) {
                    // the announcement goes on with the launch from its OK button
                    dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                } else {
                    dialog!!.dismiss()
                }
            }
            // Idles the main looper so the controller moves on to the next action.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(
            listOf(ActionType.Announcement, ActionType.PopupAd, ActionType.ECoupon, ActionType.Referral, ActionType.ScreenshotPermission, ActionType.FirstDownload),
            seen
        )
        // the first-download gift goes through the first commit's coupon dialog, with the shop's e-coupon
        assertEquals("Welcome 100", shadowOf(dialog).title)
        assertEquals("Thanks for downloading\nFind it in your coupons.", shadowOf(dialog).message.toString())
        // single() also asserts that the server received exactly one referee.
        assertEquals("EMP001", data.getAsJsonArray("referees").single().asJsonObject.get("code").asString)
        // the drawn e-coupon is kept with the saved ones
        assertTrue(saved.getString("com.ecouponshare.promotion", null)!!.contains("Welcome 100"))
        waitFor { activity.actionController.isOrderReminderDone }
    }

    /** Answers the next [count] startup dialogs with their positive button and returns them. */
    private fun confirmDialogs(count: Int): List<ShadowAlertDialog> {
        var dialog: AlertDialog? = null
        return List(count) {
            dialog = nextDialog(dialog).apply { getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(dialog!!)
        }
    }

    @Test
    fun anAdultShopAsksToSignInBeforeTheWidgetsCode() {
        // With AdultCensor on, the first launch stores the shop's setting for the next start.
        data.getAsJsonObject("appSettings").addProperty("AdultCensor", "1")
        launch()
        // the shop's settings are kept for the next start
        waitFor { AdultCensorManager.isEnabled() }
        // A widget action handed to the launch through this intent extra.
        val widget = Intent(Intent.ACTION_MAIN).putExtra("com.torlanix.welcomepageactivity.widget.action", "PayBarcode")
        val activity = launch(widget)
        // the first commit's blur notice: its sign-in button opens the sign-in screen
        waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        val notice = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(ActionType.ForceLogin, activity.actionController.currentAction)
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button starts LoginMainActivity.
        assertEquals(LoginMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // closing it goes on with the widget's code
        assertEquals(listOf("Pay code"), confirmDialogs(1).map { it.title.toString() })
        waitFor { activity.actionController.isOrderReminderDone }
    }

    @Test
    fun theNotificationRequestTheCouponsAndTheScreenshotNoticeShowOnce() {
        // With notifications off, the launch asks to turn them on.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        data.add("coupons", JsonParser.parseString("""[{"id":7,"name":"Free shipping","type":"list"}]"""))
        data.getAsJsonObject("appSettings").addProperty("ScreenshotDetect", "1")
        val first = launch()
        // Answers three dialogs in a row; their titles give the order in which they showed.
        val shown = confirmDialogs(3)
        assertEquals(listOf("Turn on notifications", "A coupon for you", "Screenshots"), shown.map { it.title.toString() })
        // the coupon dialog's button opens the coupon it offers
        val opened = generateSequence { shadowOf(first).nextStartedActivity }.toList()
        assertTrue(opened.any { it.component?.className == CouponDetailActivity::class.java.name && it.getLongExtra("couponId", 0) == 7L })
        waitFor { first.actionController.isOrderReminderDone }

        val last = ShadowAlertDialog.getLatestAlertDialog()
        val again = launch()
        waitFor { again.actionController.isOrderReminderDone }
        // A second launch on the same app shows no new alert dialog, so the latest is still the
        // very same object.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() === last)
    }

    /** Turned with the screen, the notification request leaves no dialog behind that answers to no one. */
    @Test
    fun theNotificationRequestTurnedWithTheScreenLeavesNoDeadDialog() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        // Waits until the notification request is showing as a fragment under this tag.
        waitFor { screen.get().supportFragmentManager.findFragmentByTag("postNotificationDialog") != null }
        // recreate() rebuilds the activity as a screen rotation does.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("postNotificationDialog"))
    }

    @Test
    fun aClosedAppAndAForcedUpdateCloseTheApp() {
        // A disabled app gets the closing notice, and its OK button finishes the activity.
        data.addProperty("appEnabled", false)
        val closed = launch()
        val notice = nextDialog(null)
        assertEquals("The app is closing", shadowOf(notice).title)
        assertEquals("The shop's app is closed for now. Please come back later.", shadowOf(notice).message.toString())
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(closed.isFinishing)

        data.addProperty("appEnabled", true)
        // Code 101 asks for a forced update; communicationUrl names the store entry to open.
        data.add("announcement", JsonParser.parseString("""{"code":101,"message":"Please update"}"""))
        data.getAsJsonObject("appUpdate").addProperty("communicationUrl", "com.torlanix.shop")
        val updating = launch()
        // Passing the closed-app notice keeps it from being taken as the update dialog.
        val update = nextDialog(notice)
        assertEquals("Please update the app", shadowOf(update).title)
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the update opens the store entry that the shop's update answer names
        assertEquals("market://details?id=com.torlanix.shop", shadowOf(updating).nextStartedActivity.dataString)
        assertTrue(updating.isFinishing)

        // Backing out of a forced update closes the app too.
        val backedOut = launch()
        // cancel() stands for the back key, and the forced update still finishes the activity.
        nextDialog(update).cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backedOut.isFinishing)
    }

    @Test
    fun anOfferedUpdateOfTheAppStartsPlaysUpdateInTheApp() {
        data.add("announcement", JsonParser.parseString("""{"code":103,"message":"New version"}"""))
        data.getAsJsonObject("appUpdate").addProperty("communicationUrl", RuntimeEnvironment.getApplication().packageName)
        val activity = launch()
        // A fake update manager reporting version code 2 available, set on the activity before the
        // dialog's button is clicked.
        val play = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2) }
        activity.appUpdateManager = play
        val update = nextDialog(null)
        assertEquals("A new version is available", shadowOf(update).title)
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Clicking starts Play's immediate update flow.
        waitFor { play.isImmediateFlowVisible }
    }

    @Test
    fun aClosingNoticeClosesTheAppFromItsOkButton() {
        // Code 105 shows the server's message under the closing title.
        data.add("announcement", JsonParser.parseString("""{"code":105,"message":"We are moving"}"""))
        val activity = launch()
        val notice = nextDialog(null)
        assertEquals("The app is closing", shadowOf(notice).title)
        assertEquals("We are moving", shadowOf(notice).message.toString())
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSecondBindOfAUsedCodeIsToldWhoReferredItBefore() {
        signIn()
        val referral = RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.referral", 0)
        referral.edit().putString("com.torlanix.referral.code", "EMP001").commit()
        launch()
        val bound = nextDialog(null)
        // The first launch binds the stored code and confirms it.
        assertEquals("Your referral code is bound to your account.", shadowOf(bound).message.toString())
        // the device's next first launch binds the code again: the server has it bound already
        referral.edit().putBoolean("com.torlanix.referral.first.launch", true).commit()
        val activity = launch()
        val popup = nextDialog(bound)
        // The popup for the second bind is the Referral action.
        assertEquals(ActionType.Referral, activity.actionController.currentAction)
        assertEquals("You were already referred by Amy Lin (Taipei Main Store).", shadowOf(popup).message.toString())
        // The server still holds one referee, so the repeat bind added none.
        assertEquals(1, data.getAsJsonArray("referees").size())
    }

    @Test
    fun anUpgradedInstallSwitchesItsPushProfilesOn() {
        // an install that holds a device guid and has recorded no upgraded version
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.app", 0).edit()
            .putString("com.torlanix.app.guid", "g1").commit()
        // Two rows for the device guid, one switched off.
        val rows = """[{"Guid":"g1","ProfileType":"Promotion","switchValue":false},{"Guid":"g1","ProfileType":"Order","switchValue":true}]"""
        data.getAsJsonObject("pushProfiles").add("g1", JsonParser.parseString(rows))
        launch()
        // Waits until the launch has switched every row on.
        waitFor { data.getAsJsonObject("pushProfiles").getAsJsonArray("g1").all { it.asJsonObject.get("switchValue").asBoolean } }
        // The switch updates the rows and adds none.
        assertEquals(2, data.getAsJsonObject("pushProfiles").getAsJsonArray("g1").size())
    }

    /**
     * The ActivityController that openFromTheLauncher built; it stays null in tests that do not
     * call it.
     */
    private var screen: ActivityController<*>? = null

    /** The screens compose: destroy the one opened, or later Compose tests in this JVM stall. */
    @After
    fun closeTheScreen() {
        // Idles before teardown so pending work runs, and again after destroy so destroy callbacks
        // run.
        shadowOf(Looper.getMainLooper()).idle()
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives [intent] to the launcher and the main screen it opens; returns the one screen that the
     * main screen opens in turn, built (no link goes back to the launcher or the main screen).
     */
    private fun <T : android.app.Activity> openFromTheLauncher(intent: Intent, screen: Class<T>): T {
        // setup() on the welcome screen starts MainActivity; that intent is taken and launched.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, intent).setup().get()
        val main = launch(shadowOf(welcome).nextStartedActivity)
        var opened: Intent? = null
        // Waits for the main screen to start its next screen.
        waitFor { shadowOf(main).nextStartedActivity?.also { opened = it } != null }
        assertEquals(screen.name, opened!!.component?.className)
        // The built screen is kept so closeTheScreen destroys it after the test.
        return Robolectric.buildActivity(screen, opened).setup().also { this.screen = it }.get()
    }

    @Test
    fun aSaleLinkGivenToTheLauncherOpensItsProductPage() {
        val page = openFromTheLauncher(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://salepage/1001")), ProductPageActivity::class.java)
        waitFor { page.findViewById<TextView>(R.id.product_page_title) != null }
        assertEquals("Linen Shirt", page.requireViewById<TextView>(R.id.product_page_title).text.toString())
    }

    @Test
    fun aCustomPageLinkOpensThatCmsPageUnderItsTitle() {
        // Page id 101 in the link must reach the fragment's pageId.
        val holder = openFromTheLauncher(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://custompage/101")), ContentFragmentHolderActivity::class.java)
        val page = holder.supportFragmentManager.fragments.single() as CustomPageFragment
        assertEquals(101, page.pageId)
        // Waits for the page data to load before reading the holder's title.
        waitFor { page.pageName.isNotEmpty() }
        assertEquals("Summer Picks", holder.title.toString())
    }

    @Test
    fun aNotificationMessageOpensItsLink() {
        // The notification extras hold a message and a link, and the link decides which screen
        // opens.
        val message = Intent(Intent.ACTION_MAIN)
            .putExtra("com.torlanix.gcm.notify.message", "Sale today")
            .putExtra("com.torlanix.gcm.notify.url", "torlanix://salepage/105")
        val page = openFromTheLauncher(message, ProductPageActivity::class.java)
        waitFor { page.findViewById<TextView>(R.id.product_page_title) != null }
        assertEquals("Cotton socks", page.requireViewById<TextView>(R.id.product_page_title).text.toString())
    }

    @Test
    fun theWalletsPayLinkOpensTheWalletsConfirmToPay() {
        // The wallet path reads both the device guid and the signed-in token.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.app", 0).edit()
            .putString("com.torlanix.app.guid", "guid-amy").commit()
        signIn()
        val link = "https://wallet.garravio.com/pay?code=ord-1001&device=app"
        val wallet = openFromTheLauncher(Intent(Intent.ACTION_VIEW, Uri.parse(link)), WalletActivity::class.java)
        waitFor { wallet.supportFragmentManager.fragments.firstOrNull() is ConfirmToPayFragment }
        // The wallet receives the full link as paymentUrl, with its code query intact.
        assertEquals("ord-1001", Uri.parse(wallet.intent.getStringExtra("paymentUrl")).getQueryParameter("code"))
    }
}
