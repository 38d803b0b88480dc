/*
 * Runs a confirm-to-pay screen. In onCreate it pulls an authorization code from the launching
 * activity's paymentUrl and asks the payment view model to exchange it; if there is no code, it
 * shows an error dialog that leaves the screen. Once the view exists, it wires a toolbar, a
 * progress overlay and a Compose body to that view model's LiveData. It then routes payment
 * results and error states to dialogs, activity results or new fragments. The payment view model
 * is built from the activity-scoped wallet view model's token and user, and theme data from the
 * wallet view model recolors both the Compose content and the native views.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import common.*

import androidx.core.os.bundleOf
import app.wallet.ui.PaymentResultListener
import app.wallet.ui.TransitionType
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.appendCardInfo
import app.wallet.ui.setResultAndFinish
import app.wallet.ui.showFragment
import app.wallet.ui.showMessageDialog
import com.torlanix.R
import com.garravio.sdk.wallet.view.SimpleToolBar
import theme.StatusBarTheme

class ConfirmToPayFragment : Fragment() {
    /**
     * Scoped to the host activity, so its token, user, theme and status bar state are shared with
     * other fragments of the same activity.
     */
    val walletViewModel: WalletViewModel by activityViewModels()

    /**
     * The factory runs on first access and captures the wallet's token and user as they are at
     * that moment.
     */
    val confirmToPayViewModel: ConfirmToPayViewModel by viewModels {
        PaymentFactory(
            applicationContext = requireContext(),
            accessToken = walletViewModel.accessToken(),
            user = walletViewModel.user(),
        )
    }

    /**
     * Stays null until onViewCreated assigns it. If the missing-code dialog is clicked earlier,
     * the safe call skips disabling it.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Read from the activity's launch intent, not from fragment arguments. It is null when the
     * extra is absent. Lazy evaluation defers the read until first use, when the activity is
     * attached.
     */
    private val paymentUrl by lazy { requireActivity().intent.extras?.getString("paymentUrl") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For example, a paymentUrl ending in ?code=abc yields "abc". A null extra or a URL with
        // no code parameter yields null and takes the error branch.
        val authorizeCode =
            (paymentUrl?.toUri())?.getQueryParameter("code")

        if (authorizeCode != null) {
            // Results arrive through LiveData that is only observed in onViewCreated. LiveData
            // keeps its latest value, so anything emitted before the view exists is still
            // delivered once the observers attach.
            confirmToPayViewModel.exchangeToken(authorizeCode)
        } else {
            // Clicking the dialog disables this fragment's back callback before dispatching back,
            // so the dispatcher skips it and the press reaches the next handler.
            requireActivity().showMessageDialog(
                message = appendCardInfo(
                    s = getString(R.string.error_dialog_system_description),
                    cardIdentifier = CardIdentifier.IdType.MissingCode
                ),
                onClick = {
                    backPressedCallback?.isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_confirm_to_pay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! operators throw if the inflated layout lacks any of these ids.
        val toolbar = view.findViewById<SimpleToolBar>(R.id.confirm_to_pay_toolbar)!!
        val confirmToPayCompose = view.findViewById<ComposeView>(R.id.confirm_to_pay_compose)!!
        val progressbarLayer = view.findViewById<View>(R.id.confirm_to_pay_progressbar_layer)!!
        val progressbar = view.findViewById<ProgressBar>(R.id.confirm_to_pay_progressbar)!!

        // Sets an initial dark status bar. The themeData observer later overwrites statusBarTheme
        // with the theme's primary color.
        StatusBarTheme.update(
            color = ContextCompat.getColor(requireContext(), R.color.black_800),
            isLightStatusIcon = false,
            statusBarTheme = walletViewModel.statusBarTheme
        )

        toolbar.setNavigationIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(getString(R.string.confirm_to_pay_title))
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_100))

        progressbar.indeterminateTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.black_800)
        )

        // Ties the composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed even while the fragment itself stays on the back stack.
        confirmToPayCompose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        confirmToPayCompose.setContent {
            val confirmViewModel = confirmToPayViewModel

            // The defaults give the content a theme and a false loading flag before the first
            // emission. Payment info and method stay null until the view model posts them.
            val walletThemeColor = confirmViewModel.themeColor.observeAsState(WalletThemeColor()).value
            val paymentInfo = confirmViewModel.pendingPayment.observeAsState().value
            val paymentMethod = confirmViewModel.paymentMethod.observeAsState().value
            val loading = confirmViewModel.isLoading.observeAsState(false).value

            // Each handler wraps either the view model or this fragment, so the UI actions call
            // back into one of those two owners.
            ConfirmToPayContent(
                themeColor = walletThemeColor,
                paymentInfo = paymentInfo,
                paymentMethod = paymentMethod,
                isLoading = loading,
                onPaySubmitHandler = PayNowAction(confirmViewModel),
                onCancelHandler = CancelAction(confirmViewModel),
                onAddCardHandler = AddCardAction(this),
                onManageCardsHandler = ManageCardsAction(this),
                onCardChangedHandler = SelectCardAction(confirmViewModel)
            )
        }

        // Null values are ignored, so a cleared or not-yet-set result triggers nothing.
        confirmToPayViewModel.paymentResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            // Matches the URL's device parameter against enum names, ignoring case. For example,
            // device=app selects App, while a missing or unknown value falls back to Unspecified.
            val deviceType = enumValues<DeviceType>().find { type ->
                val device = (paymentUrl?.toUri())?.getQueryParameter("device")
                type.name.equals(device, true)
            } ?: DeviceType.Unspecified

            when (deviceType) {
                // For App, the activity finishes with a result code and the redirect URL, or an
                // empty string when the URL is null. Web3DVerify does nothing here.
                DeviceType.App -> when (it) {
                    is PaymentResult.Success -> {
                        Toast.makeText(requireContext(), getString(R.string.pay_success), Toast.LENGTH_SHORT).show()
                        requireActivity().setResultAndFinish(code = ErrorCategory.PayResultSuccess, url = it.redirectUrl ?: "")
                    }
                    is PaymentResult.Timeout -> {
                        requireActivity().setResultAndFinish(code = ErrorCategory.PayResultTimeout, url = it.redirectUrl ?: "")
                    }
                    is PaymentResult.Error -> {
                        requireActivity().setResultAndFinish(code = ErrorCategory.PayResultError, url = it.redirectUrl ?: "")
                    }
                    is PaymentResult.Fail -> {
                        requireActivity().setResultAndFinish(code = ErrorCategory.PayResultFail, url = it.redirectUrl ?: "")
                    }
                    is PaymentResult.Web3DVerify -> {}
                }
                else -> {
                    // Every other device type, including Unspecified, shows a dialog instead. The
                    // callback is told whether the device is MobileWeb.
                    val isMobileWeb = (deviceType == DeviceType.MobileWeb)
                    val paymentCallback = PaymentCallback(this, isMobileWeb, it)
                    when (it) {
                        is PaymentResult.Success -> {
                            // Launched on the activity's fragment manager rather than this
                            // fragment's, under the request key "pay.success".
                            PaymentSuccessDialog().apply {
                                setPayment(it)
                                setListener(PaymentSuccessListener(paymentCallback))
                            }.launch(
                                parentFragmentManager = requireActivity().supportFragmentManager,
                                requestKey = "pay.success"
                            )
                        }
                        else -> {
                            // Every non-success result reaches this branch, including Timeout,
                            // Error, Fail and Web3DVerify.
                            PaymentFailDialog().apply {
                                setListener(PaymentFailListener(paymentCallback))
                            }.launch(
                                parentFragmentManager = requireActivity().supportFragmentManager,
                                requestKey = "pay.fail"
                            )
                        }
                    }
                }
            }
        }

        confirmToPayViewModel.progressLayerVisible.observe(viewLifecycleOwner) {
            // Only true shows the overlay; both false and null hide it.
            progressbarLayer.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        confirmToPayViewModel.errorInfo.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            // Each conversation state maps to one dialog. States without an onClick use the
            // dialog's default button behavior.
            when (it.info) {
                ConversationState.PendingStatusSuccess -> {
                    requireActivity().showMessageDialog(
                        message = getString(R.string.pending_status_success_desc),
                        buttonText = getString(R.string.dialog_close),
                        onClick = ShowPayErrorAction
                    )
                }
                // Reuses the "pay.fail" key of the payment fail dialog, but its listener is bound
                // to this fragment rather than to a PaymentCallback.
                ConversationState.PendingStatusFail -> {
                    PaymentFailDialog().apply {
                        setListener(FailDialogListener(this@ConfirmToPayFragment))
                    }.launch(
                        parentFragmentManager = requireActivity().supportFragmentManager,
                        requestKey = "pay.fail"
                    )
                }
                ConversationState.PendingStatusTimeout -> {
                    requireActivity().showMessageDialog(
                        message = getString(R.string.pending_status_timeout_desc),
                        buttonText = getString(R.string.dialog_close),
                        onClick = CreditCardItem.instance
                    )
                }
                ConversationState.Timeout -> {
                    requireActivity().showMessageDialog(
                        title = getString(R.string.pay_timeout_dialog_title),
                        message = getString(R.string.pay_timeout_dialog_desc),
                        onClick = PayTimeoutAction.instance
                    )
                }
                ConversationState.MethodNotFound -> {
                    requireActivity().showMessageDialog(
                        message = getString(R.string.dialog_desc_method_not_found)
                    )
                }
                // The error code is appended to the generic system message so it is visible in the
                // dialog.
                ConversationState.SystemError -> {
                    val message = appendCardInfo(
                        s = getString(R.string.error_dialog_system_description),
                        cardIdentifier = it.walletErrorCode
                    )

                    requireActivity().showMessageDialog(
                        message = message
                    )
                }
                // Shows the same message as SystemError; only this case attaches a click action.
                ConversationState.SystemFatalError -> {
                    val message = appendCardInfo(
                        s = getString(R.string.error_dialog_system_description),
                        cardIdentifier = it.walletErrorCode
                    )

                    requireActivity().showMessageDialog(
                        message = message,
                        onClick = SystemErrorAction.instance
                    )
                }
                ConversationState.TransactionExist -> {
                    requireActivity().showMessageDialog(
                        message = getString(R.string.dialog_desc_transaction_exist),
                        onClick = TransactionExistAction.instance
                    )
                }
                ConversationState.InvalidNumberOfInstallments -> {
                    requireActivity().showMessageDialog(
                        message = getString(R.string.dialog_desc_invalid_instalment)
                    )
                }
                ConversationState.NumberOfInstallmentsNotSupport -> {
                    requireActivity().showMessageDialog(
                        message = getString(R.string.dialog_desc_incorrect_instalment)
                    )
                }
                // This is the only error dialog whose action is bound to this fragment instance.
                ConversationState.GrantIncorrect -> {
                    requireActivity().showMessageDialog(
                        message = getString(R.string.dialog_desc_grant_incorrect),
                        onClick = GrantIncorrectAction(this)
                    )
                }
            }
        }

        // The URL goes in "param3" and the screen title in "param2", and the web page is added on
        // the back stack over this screen.
        confirmToPayViewModel.webUrl.observe(viewLifecycleOwner) {
            if (it != null) {
                requireActivity().showFragment(
                    fragment = WebFragment(),
                    bundle = bundleOf("param3" to it).apply {
                        putString("param2", this@ConfirmToPayFragment.getString(R.string.confirm_to_pay_title))
                    },
                    strategyTag = TransitionType.AddStack
                )

                // LiveData replays its last value to a new observer, so this reset after
                // navigating keeps a recreated view from reopening the same page.
                confirmToPayViewModel.resetState()
            }
        }

        confirmToPayViewModel.passcodeRequired.observe(viewLifecycleOwner) {
            if (it == true) {
                // The "passcode.destination" value tells the passcode screen which flow requested
                // it. The state is reset afterwards, for the same replay reason as webUrl.
                requireActivity().showFragment(
                    fragment = StoredValueItemData(),
                    bundle = bundleOf("passcode.destination" to "ConfirmToPay"),
                    strategyTag = TransitionType.AddStack
                )

                confirmToPayViewModel.resetState()
            }
        }

        // Theme colors are strings parsed by Color.parseColor, which throws
        // IllegalArgumentException on a malformed value. The primary color drives the status bar,
        // toolbar background and spinner tint, while the minor color drives the toolbar icons.
        walletViewModel.themeData.observe(viewLifecycleOwner) {
            if (it != null) {
                confirmToPayViewModel.updateThemeColor(it.color)

                //update statusBar
                walletViewModel.statusBarTheme.value = WalletStatusBarTheme(Color.parseColor(it.color.primary), false)
                toolbar.background = ColorDrawable(Color.parseColor(it.color.primary))
                progressbar.indeterminateTintList = ColorStateList.valueOf(Color.parseColor(it.color.primary))
                toolbar.setIconColor(Color.parseColor(it.color.minor))
            }
        }

        // Connects the payment view model's token handling to walletViewModel.updateToken.
        bindTokenUpdater(confirmToPayViewModel, walletViewModel::updateToken)

        // Registered last, after every observer. The reference is kept so the missing-code dialog
        // can disable the callback.
        backPressedCallback = addBackPressedCallback(onBackPressedHandler = null, false)
        observeViewModelLaunch(ViewModelLaunchHandler(this))
        observeStoreLaunch(StoreLaunchHandler(this))
        // Both listeners sit on the activity's fragment manager and are bound to the view
        // lifecycle, so grant and payment results are handled only while this view exists.
        requireActivity().supportFragmentManager.setFragmentResultListener("get.grant.request", viewLifecycleOwner, GrantResultListener(this))
        requireActivity().supportFragmentManager.setFragmentResultListener("pay.request", viewLifecycleOwner, PaymentResultListener(this))
    }
}
