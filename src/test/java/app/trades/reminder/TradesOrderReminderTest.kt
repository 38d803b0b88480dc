/*
 * Builds the trades order reminder by hand in a bare FragmentActivity and checks what it shows for
 * the signed-in member's orders on the stub server. setUp starts the server and signs in a default
 * member; each test may edit server.data or sign in someone else before calling launch. launch
 * wires the presenter's LiveData to handlers, attaches the presenter to the activity lifecycle and
 * waits for the first fetch. State is read two ways: posted() gives the last mode the view model
 * emitted, and shown() gives which panel is visible. Answers arrive in real time, so awaitFetch
 * alternates sleeping with idling the main looper.
 */
package app.trades.reminder

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.login.LoginStatus
import com.google.gson.JsonObject
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.web.MyTradesOrderDetailFragment
import android.widget.TextView
import databinding.TradesOrderReminderViewBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import prefs.ReminderPreferences
import reminder.TradesOrderReminderLayout
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class TradesOrderReminderTest {
    /**
     * Reassigned by every launch, so after a second launch the checks apply only to the newest
     * reminder.
     */
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var binding: TradesOrderReminderViewBinding
    private lateinit var presenter: TradesOrderPresenter

    @Before
    fun setUp() {
        server = StubServer.start()
        signIn("0912345678")
    }

    /** The member with this phone is signed in: the app holds the token that the server issued to them. */
    private fun signIn(phone: String?) {
        // With a phone, shop 2 on the server gets a session token-<phone> mapped to that phone,
        // for example token-0912345678; null skips this step.
        phone?.let {
            server.data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
                .getAsJsonObject("sessions").addProperty("token-$it", it)
        }
        // The same token is stored as the access token; null removes the key, which means signed
        // out. commit writes synchronously, so the launch that follows reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.app", 0).edit()
            .putString(LoginStatus.ACCESS_TOKEN, phone?.let { "token-$it" }).commit()
    }

    /** The member's latest open order in stubs/data/orders.json. */
    private fun latestOrder(): JsonObject = server.data.getAsJsonObject("orders").getAsJsonArray("orders")[2].asJsonObject

    /**
     * Advances the main looper clock by one second, running anything that falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Runs the main looper until the fetch that the last change started has been applied. */
    private fun awaitFetch(since: ExpandStateEvent? = null) {
        // Allows five seconds of wall-clock time before the assertion fails the test.
        val end = System.currentTimeMillis() + 5000
        // Keeps looping while nothing has been emitted or the emitted object is the very one
        // passed in; the check is by identity, so a new but equal event ends the wait.
        while (presenter.viewModel.expandStateLiveData.value.let { it == null || it === since }) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            // Sleeping gives real time to the server answer before the looper is idled again.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A final second of looper time lets delayed UI work settle.
        idle()
    }

    /** The reminder as MainActivity builds it: at the bottom of the root layout, following the activity. */
    private fun launch(wait: Boolean = true) {
        // A plain FragmentActivity takes the place of the main screen; each launch builds a new
        // one.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val container = ConstraintLayout(activity)
        activity.setContentView(container)
        val reminderView = TradesOrderReminderLayout(activity).apply {
            binding = TradesOrderReminderViewBinding.inflate(LayoutInflater.from(context), this, true)
            // Both panels start hidden, so shown() reads Dismiss until a state arrives.
            binding.expandView.visibility = View.GONE
            binding.collapseView.visibility = View.GONE
            presenter = TradesOrderPresenter(activity, activity).also { p ->
                p.binding = binding
                // Marks the reminder as shown on the home screen.
                p.viewFrom = "home"
                // Each LiveData has its own handler wrapped in FunctionObserverAdapter, with the
                // activity as owner, so updates reach the views only while the activity is at
                // least started.
                with(p.viewModel) {
                    statusLiveData.observe(activity, FunctionObserverAdapter(ExpandStateHandler(p)))
                    titleLiveData.observe(activity, FunctionObserverAdapter(TitleTextHandler(p)))
                    addressLiveData.observe(activity, FunctionObserverAdapter(SubtitleTextHandler(p)))
                    timeLiveData.observe(activity, FunctionObserverAdapter(SequenceTextHandler(p)))
                    headlineLiveData.observe(activity, FunctionObserverAdapter(MessageTextHandler(p)))
                    productItemsLiveData.observe(activity, FunctionObserverAdapter(OrderProgressListHandler(p)))
                    externalLinkLiveData.observe(activity, FunctionObserverAdapter(LinkTextHandler(p)))
                    expandStateLiveData.observe(activity, FunctionObserverAdapter(StateChangeHandler(p)))
                }
                // From here on the presenter receives the activity's lifecycle events; pausing the
                // activity clears pollingJob, as a test checks.
                activity.lifecycle.addObserver(p)
                // Tapping the collapsed view expands the panel again, as the first test shows.
                binding.collapseView.setOnClickListener(ExpandDismissClickListener(p, 0))
                binding.orderListBtn.setOnClickListener(ListDismissClickListener(p, 0))
                binding.confirmBtn.setOnClickListener(ConfirmClickListener(p))
            }
        }
        // The reminder is full width, wraps its height and is pinned to the parent's bottom edge.
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            .apply { bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID }
        container.addView(reminderView, lp)
        // The signed-out test passes false because no state is ever emitted there, so awaitFetch
        // would time out.
        if (wait) awaitFetch()
    }

    /**
     * Throws NullPointerException when the view model has emitted nothing yet.
     */
    private fun posted() = presenter.viewModel.expandStateLiveData.value!!.mode

    /**
     * Expand wins if both panels are visible; when neither is visible, the state counts as
     * Dismiss.
     */
    private fun shown() = when {
        binding.expandView.visibility == View.VISIBLE -> ReminderExpandState.Expand
        binding.collapseView.visibility == View.VISIBLE -> ReminderExpandState.Collapse
        else -> ReminderExpandState.Dismiss
    }

    @Test
    fun showsTheLatestOrderAndExpandsAndCollapses() {
        launch()
        assertEquals(ReminderExpandState.Expand, shown())
        assertEquals("Your order is on its way", binding.title.text.toString())
        assertEquals("Deliver to: 12F, No. 88, Xinyi Rd., Taipei", binding.subtitle.text.toString())
        assertEquals("Estimated delivery time: 12/15 11:00-12:00", binding.sequence.text.toString())
        assertEquals("View orders (2)", binding.message.text.toString())
        assertEquals("Order received", binding.firstStatus.text.toString())
        assertEquals(3, binding.progressList.childCount)
        assertEquals(View.VISIBLE, binding.externalLink.visibility)
        assertEquals(View.VISIBLE, binding.collapsedLayout.visibility)

        // The toggle icon collapses an expanded reminder of an open order; idle lets the switch
        // run.
        binding.toggleIcon.performClick()
        idle()
        assertEquals(ReminderExpandState.Collapse, shown())
        assertEquals("Your order is on its way", binding.collapsedTitle.text.toString())

        binding.collapseView.performClick()
        idle()
        assertEquals(ReminderExpandState.Expand, shown())
    }

    @Test
    fun eachOrderStatusGivesItsPanel() {
        // Editing the stored order before launch changes what the first fetch returns.
        latestOrder().addProperty("status", "CourierFinish")
        launch()
        assertEquals(ReminderExpandState.Expand, shown())
        // A finished order shows no collapsed layout, and its title has no click listener.
        assertEquals(View.GONE, binding.collapsedLayout.visibility)
        assertEquals(View.VISIBLE, binding.expandedTitle.visibility)
        assertTrue(!binding.expandedTitle.hasOnClickListeners())

        latestOrder().addProperty("status", "Cancel")
        // Each launch builds a new activity and presenter that read the edited order.
        launch()
        assertEquals("This order was cancelled. For questions, please contact customer service.", binding.expandedTitle.text.toString())
        assertTrue(binding.expandedTitle.hasOnClickListeners())

        latestOrder().addProperty("status", "CourierFail")
        launch()
        assertEquals("The delivery failed. Please contact customer service.", binding.expandedTitle.text.toString())

        // a status the app doesn't know hides the reminder
        latestOrder().addProperty("status", "Returned")
        launch()
        // For this case the emitted mode is checked instead of the visible panel.
        assertEquals(ReminderExpandState.Dismiss, posted())

        // so does a failing server
        server.data.remove("orders")
        // With the orders data removed, the request fails and the reminder is dismissed.
        launch()
        assertEquals(ReminderExpandState.Dismiss, posted())
        // Restores the orders data for the step that follows.
        server.reset()

        // no open order: hidden, and what was kept about the last one is cleared
        server.data.getAsJsonObject("orders").getAsJsonArray("orders").forEach { it.asJsonObject.addProperty("confirmed", true) }
        launch()
        assertEquals(ReminderExpandState.Dismiss, posted())
        // The stored order code is cleared to the empty string.
        assertEquals("", ReminderPreferences.getInstance(controller.get()).orderCode)
    }

    @Test
    fun anotherMemberSeesTheirOwnOrderOrNone() {
        // This member has an order of their own with a different title and address, and the orders
        // line has no count.
        signIn("0987654321")
        launch()
        assertEquals("We have received your order", binding.title.text.toString())
        assertEquals("Deliver to: No. 20, Zhongshan Rd., Taichung", binding.subtitle.text.toString())
        assertEquals("View orders", binding.message.text.toString())

        signIn("0911000111")
        // This member has a session but is expected to get no reminder.
        launch()
        assertEquals(ReminderExpandState.Dismiss, posted())
    }

    @Test
    fun signedOutShowsNothing() {
        // Writing no session and no token leaves the app signed out.
        signIn(null)
        launch(wait = false)
        idle()
        // Nothing is ever emitted, so the value stays null and both panels stay hidden.
        assertNull(presenter.viewModel.expandStateLiveData.value)
        assertEquals(ReminderExpandState.Dismiss, shown())
    }

    @Test
    fun collapseConfirmAndDismissLastUntilTheStatusChanges() {
        launch()
        // Confirm collapses the panel and stores Collapse in the reminder preferences.
        binding.confirmBtn.performClick()
        idle()
        assertEquals(ReminderExpandState.Collapse, shown())
        assertEquals("Collapse", ReminderPreferences.getInstance(controller.get()).expandState)

        // the next launch keeps the member's choice for the same order and status
        launch()
        // The stored choice applies because the order and its status have not changed.
        assertEquals(ReminderExpandState.Collapse, shown())

        // a new status opens it again; the close icon of a finished order dismisses it
        latestOrder().addProperty("status", "CourierFinish")
        launch()
        assertEquals(ReminderExpandState.Expand, shown())
        // For a finished order the toggle icon dismisses at once, with no idle needed.
        binding.toggleIcon.performClick()
        assertEquals(ReminderExpandState.Dismiss, shown())
        launch()
        // After a relaunch the dismissal still holds for the same finished order.
        assertEquals(ReminderExpandState.Dismiss, posted())
    }

    @Test
    fun pollsWhileResumedAndOnlyWhenTheServerAsks() {
        launch()
        val first = presenter.viewModel.expandStateLiveData.value
        // A polling job is active once the first fetch has been applied.
        assertTrue(presenter.viewModel.pollingJob!!.isActive)

        latestOrder().addProperty("statusMessage", "The courier is at your door")
        // Advances the looper clock by 30 seconds so a pending poll can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // Passing the first event makes awaitFetch wait for a new emission, not the one from
        // launch.
        awaitFetch(first)
        assertEquals("The courier is at your door", binding.title.text.toString())

        controller.pause()
        // Pausing the activity clears the polling job.
        assertNull(presenter.viewModel.pollingJob)

        // a delivered order is not polled
        latestOrder().addProperty("status", "CourierFinish")
        launch()
        // After a fetch of a finished order, no polling job is set.
        assertNull(presenter.viewModel.pollingJob)
    }

    @Test
    fun viewOrdersOpensTheOrderListRoute() {
        launch()
        // The order list route is a ContentFragmentHolderActivity whose targetName extra names the
        // fragment to show.
        binding.orderListBtn.performClick()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, started.component!!.className)
        assertEquals(MyTradesOrderDetailFragment::class.java.name, started.getStringExtra("targetName"))
    }

    @Test
    fun theTitleOpensShopInformationWithTheServersSummary() {
        latestOrder().addProperty("status", "Cancel")
        launch()
        // The title of a cancelled order has a click listener, and this click adds the shop
        // information fragment to the activity.
        binding.expandedTitle.performClick()
        idle()
        val page = controller.get().supportFragmentManager.fragments.single { it is ShopInformationTabFragment }.requireView()
        val summary = page.requireViewById<TextView>(com.torlanix.R.id.shop_information_summary)
        // Unlike awaitFetch, this loop does not fail when time runs out; the assertion after it
        // does.
        val end = System.currentTimeMillis() + 5000
        while (summary.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Open daily 10:00-21:00. Returns within 7 days.", summary.text.toString())
        assertEquals("TorlaNix Store", page.requireViewById<TextView>(com.torlanix.R.id.shop_information_name).text.toString())
        assertEquals(View.VISIBLE, page.requireViewById<View>(com.torlanix.R.id.shop_information_tab_customer_service).visibility)
    }
}
