/*
 * Drives a reminder that switches between an expanded panel and a collapsed bar, tied to the
 * host's lifecycle. On resume it requests order status when a session is logged in, and otherwise
 * has the host drop the reminder; on pause it stops the view model's polling. setMode saves the
 * chosen state, then runs the matching transition through posted runnables and animator listeners.
 * These share the animating flag so only one transition runs at a time. binding and viewFrom must
 * be assigned before setMode, the show methods or tracking are used.
 */
package app.trades.reminder

import analytics.Analytics
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torlanix.ReminderHost
import databinding.TradesOrderReminderViewBinding
import kotlinx.coroutines.launch
import prefs.ReminderPreferences
import session.SessionState
import strings.StringRes2

class TradesOrderPresenter(
    val activity: FragmentActivity,
    val lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    lateinit var binding: TradesOrderReminderViewBinding

    lateinit var viewFrom: String

    /**
     * Built on first use and scoped to the activity, so it survives configuration changes.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            activity,
            TradesOrderReminderViewModelFactory(TradesOrderRepository(activity))
        ).get(TradesOrderReminderViewModel::class.java)
    }

    val viewModel by viewModelLazy

    /**
     * Set by setMode and cleared by the end listeners or early returns; while true, further mode
     * changes are ignored.
     */
    var animating = false

    var isResumed = false

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        isResumed = true

        // Logged-in sessions refresh status without animation.
        if (SessionState.isLoggedIn()) {
            viewModel.viewModelScope.launch {
                viewModel.getTradesOrderStatus(shouldAnimate = false)
            }
        } else {
            // Both host calls are skipped unless the activity implements ReminderHost.
            if (activity is ReminderHost) activity.dismissReminder()
            notifyHostClosed()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        isResumed = false
        // Nulled after cancelling so a later resume starts fresh.
        viewModel.pollingJob?.cancel()
        viewModel.pollingJob = null
    }

    fun notifyHostClosed() {
        if (activity is ReminderHost) activity.onReminderDismissed()
    }

    fun trackTradesOrderEvent(event: String) {
        Analytics.getInstance()
            .trackEvent(activity.getString(StringRes2.fa_retail_store_delivery_trades_order), null, event, viewFrom, null, null)
    }

    fun setMode(mode: ReminderExpandState) {
        // Drops the call while a transition is running, even if it would change the mode.
        if (animating) return
        animating = true

        val viewModel = viewModel
        val repo = viewModel.repository
        val value = mode.value
        // The mode is stored before the visibility checks, so it persists even when nothing
        // animates.
        ReminderPreferences.getInstance(repo.context).expandState = value

        when (mode) {
            ReminderExpandState.Expand -> {
                // Already expanded: the lock is released at once because no listener will release
                // it.
                if (binding.expandView.visibility == View.VISIBLE) {
                    animating = false
                    return
                }

                // A visible bar fades out first; its end listener then calls showExpandView.
                if (binding.collapseView.visibility == View.VISIBLE) {
                    ObjectAnimator.ofFloat(binding.collapseView, View.ALPHA, 0f)
                        .apply {
                            interpolator = LinearInterpolator()
                            duration = 150
                            addListener(ExpandAnimationListener(this@TradesOrderPresenter, this@TradesOrderPresenter::showExpandView))
                        }
                        .start()
                } else {
                    showExpandView()
                }
            }
            ReminderExpandState.Collapse -> {
                if (binding.collapseView.visibility == View.VISIBLE) {
                    animating = false
                    return
                }

                if (binding.expandView.visibility == View.VISIBLE) {
                    // Posted so the slide uses the view's measured height.
                    binding.expandView.post(CollapseSlideRunnable(this, this::showCollapseView))
                } else {
                    showCollapseView()
                }
            }
            ReminderExpandState.Dismiss -> {
                binding.apply {
                    // Dismiss has no animation, so the lock is released at once.
                    animating = false

                    if (expandView.visibility == View.VISIBLE) {
                        // The runnable runs after both views are GONE, so the offset is set for a
                        // later expand.
                        expandView.post(HideTranslationRunnable(this@TradesOrderPresenter))
                    }

                    expandView.visibility = View.GONE
                    collapseView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fades the collapse bar in over 150 ms and releases the lock when the fade ends.
     */
    fun showCollapseView() {
        ObjectAnimator.ofFloat(binding.collapseView, View.ALPHA, 0f, 1f)
            .apply {
                duration = 150
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Made visible only as the fade starts, so it never flashes at full alpha.
                        binding.collapseView.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        animating = false
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }
            .start()
    }

    fun showExpandView() {
        // GONE with no offset means the view has never slid out: INVISIBLE gives it a measured
        // height, then the prep runnable offsets it before sliding.
        if (binding.expandView.visibility == View.GONE
            && binding.expandView.translationY == 0f
        ) {
            binding.expandView.visibility = View.INVISIBLE
            binding.expandView.post(ExpandPrepRunnable(this))
        } else {
            // Already offset (height 300, translationY 300), so it slides straight up to 0.
            binding.expandView.post(ExpandSlideRunnable(this))
        }
    }
}
