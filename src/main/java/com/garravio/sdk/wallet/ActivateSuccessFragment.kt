/*
 * Shows the success page after activation and decides what comes next. onCreateView inflates the
 * layout, wires the close, exit and entry clicks, and recolours the page each time the shared
 * theme emits. onViewCreated sends the back press and the callbacks given to startTimer and
 * observeFlag to openNextScreen, which replaces this page with ManageFragment. For the PayOffline
 * and ConfirmToPay check types it also offers a continue-to-pay confirm dialog.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.wallet.ui.ConfirmDialogLambda
import app.wallet.ui.ExitClickAction
import app.wallet.ui.PayOfflineAction
import app.wallet.ui.TransitionType
import app.wallet.ui.setResultAndFinish
import app.wallet.ui.showFragmentWithDefaults
import com.garravio.sdk.wallet.view.SimpleToolBar
import com.torlanix.R
import listeners.StoredValueEntryClickAction
import notify.OpenCardEntryClickAction
import statusbar.applyStatusBarColor

internal class ActivateSuccessFragment : Fragment() {
    /**
     * Scoped to the activity, so theme, statusBar and checkState are the values that earlier
     * screens in the same activity set.
     */
    private val viewModel: WalletViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_activate_success, container, false)
        // The !! makes a missing view id fail here with a NullPointerException rather than later
        // inside a listener.
        val pageContainer = view.findViewById<View>(R.id.activate_success_page)!!
        val toolbar = view.findViewById<SimpleToolBar>(R.id.activate_success_toolbar)!!
        val checkIcon = view.findViewById<ImageView>(R.id.check_icon)!!
        val title = view.findViewById<TextView>(R.id.activate_success_title)!!
        val description = view.findViewById<TextView>(R.id.activate_success_description)!!
        val creditCardEntry = view.findViewById<View>(R.id.credit_card_entry)!!
        val storedValueEntry = view.findViewById<View>(R.id.stored_value_entry)!!
        val exitAction = view.findViewById<TextView>(R.id.activate_success_exit)!!
        // Sets a default dark status bar at once so it is coloured before any theme arrives; the
        // theme observer below overwrites it.
        applyStatusBarColor(
            ContextCompat.getColor(requireContext(), R.color.black_800),
            false,
            viewModel.statusBar
        )
        toolbar.setNavigationIcon(
            R.drawable.icon_common_close,
            requireContext().getColor(R.color.black_100)
        ) {
            // The close icon finishes the whole activity with a Cancel result instead of moving to
            // another wallet screen.
            requireActivity().setResultAndFinish(
                code = ErrorCategory.Cancel
            )
        }
        exitAction.setOnClickListener(ExitClickAction(this))
        creditCardEntry.setOnClickListener(OpenCardEntryClickAction(this, 1))
        storedValueEntry.setOnClickListener(StoredValueEntryClickAction(this, 1))
        // Bound to viewLifecycleOwner, so the observer is removed with the view, and LiveData
        // redelivers its latest theme when the view starts. Color.parseColor throws
        // IllegalArgumentException on a malformed colour string; for example, "#FFFFFF" parses to
        // white.
        viewModel.theme.observe(viewLifecycleOwner) {
            val background = Color.parseColor(it.color.background)
            applyStatusBarColor(background, false, viewModel.statusBar)
            pageContainer.background = ColorDrawable(background)
            toolbar.background = ColorDrawable(background)
            val foreground = Color.parseColor(it.color.foreground)
            toolbar.setIconColor(foreground)
            // Tints whatever drawable the check icon currently holds, so the icon follows the
            // theme foreground.
            DrawableCompat.setTint(checkIcon.drawable, foreground)
            title.setTextColor(foreground)
            description.setTextColor(foreground)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, the callback turns back into forward navigation to
        // ManageFragment rather than a pop of this page.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { openNextScreen() }
        // Back, the startTimer callback and the observeFlag callback all lead to the same
        // openNextScreen.
        startTimer(this) {openNextScreen()}
        observeFlag(this){openNextScreen()}
        val checkState = viewModel.checkState
        val confirmDialog = ConfirmDialogLambda(this)
        // Only payment flows get the extra continue-to-pay action
        when (checkState.checkType) {
            // Both payment branches show the same continue-pay text and differ only in the action
            // passed to the dialog.
            CheckType.PayOffline -> {
                confirmDialog.invoke(
                    getString(R.string.activate_success_continue_pay),
                    PayOfflineAction(this)
                )
            }

            CheckType.ConfirmToPay -> {
                confirmDialog.invoke(
                    getString(R.string.activate_success_continue_pay),
                    ContinueToPayAction(this)
                )
            }

            else -> return
        }
    }

    /**
     * Replace swaps out this success page, so it is not left under ManageFragment.
     */
    fun openNextScreen() {
        requireActivity().showFragmentWithDefaults(
            fragment = ManageFragment(),
            transitionType = TransitionType.Replace
        )
    }
}
