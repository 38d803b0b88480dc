package com.garravio.sdk.wallet

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.BackPressHandlerLambda
import app.wallet.ui.DialogLauncher
import app.wallet.ui.PayMethodItem
import app.wallet.ui.ViewModelLaunchLambda
import app.wallet.ui.NavigationStrategy
import app.wallet.ui.setResultAndFinish
import app.wallet.ui.showFragment
import app.wallet.ui.showMessageDialog
import com.torlanix.R
import walletcore.WalletRepo

/** Makes the confirm-to-pay view model for the signed-in member, on the app's one [WalletRepo]. */
class PaymentFactory(
    applicationContext: Context,
    private val accessToken: String,
    private val user: User,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(ConfirmToPayViewModel(WalletRepo.instance, accessToken, user))!!
}

/** Where the order being paid was placed: the pay link's "device" query parameter. */
enum class DeviceType {
    App,
    MobileWeb,
    Web,
    Unspecified,
}

/** The errors the confirm-to-pay page explains; a backend code names one of them. */
enum class ConversationState {
    PendingStatusSuccess,
    PendingStatusFail,
    PendingStatusTimeout,
    Timeout,
    MethodNotFound,
    SystemError,
    SystemFatalError,
    TransactionExist,
    InvalidNumberOfInstallments,
    NumberOfInstallmentsNotSupport,
    GrantIncorrect;

    companion object {
        /** An unknown code is a system error. */
        fun fromCode(code: String?): ConversationState =
            entries.firstOrNull { it.name.equals(code, ignoreCase = true) } ?: SystemError
    }
}

class PayNowAction(private val viewModel: ConfirmToPayViewModel) : () -> Unit {
    override fun invoke() = viewModel.payNow()
}

class CancelAction(private val viewModel: ConfirmToPayViewModel) : () -> Unit {
    override fun invoke() = viewModel.cancel()
}

class SelectCardAction(private val viewModel: ConfirmToPayViewModel) : (PayMethodItem) -> Unit {
    override fun invoke(method: PayMethodItem) = viewModel.selectMethod(method)
}

/** Lets the member choose another of the order's pay methods. */
class ManageCardsAction(private val fragment: ConfirmToPayFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.confirmToPayViewModel
        val methods = viewModel.transactionMethods.value?.methods.orEmpty().filter { it.isEnabled }
        if (methods.isEmpty()) return
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.getString(R.string.confirm_to_pay_choose_method))
            .setItems(methods.map { it.title }.toTypedArray()) { _, which -> viewModel.selectMethod(methods[which]) }
            .show()
    }
}

/** Ends the wallet with the payment's outcome once its dialog is closed; a mobile web order goes back to its page. */
class PaymentCallback(
    private val fragment: Fragment,
    private val isMobileWeb: Boolean,
    private val result: PaymentResult,
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity ?: return
        val url = result.redirectUrl.orEmpty()
        when {
            isMobileWeb && url.isNotEmpty() -> activity.setResultAndFinish(ErrorCategory.Redirect, url)
            result is PaymentResult.Success -> activity.setResultAndFinish(ErrorCategory.PayResultSuccess, url)
            result is PaymentResult.Timeout -> activity.setResultAndFinish(ErrorCategory.PayResultTimeout, url)
            result is PaymentResult.Fail -> activity.setResultAndFinish(ErrorCategory.PayResultFail, url)
            else -> activity.setResultAndFinish(ErrorCategory.PayResultError, url)
        }
    }
}

class PaymentSuccessListener(private val callback: PaymentCallback) : () -> Unit {
    override fun invoke() = callback()
}

class PaymentFailListener(private val callback: PaymentCallback) : () -> Unit {
    override fun invoke() = callback()
}

/** A payment whose pending status turned out failed: the wallet ends as failed. */
class FailDialogListener(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.setResultAndFinish(ErrorCategory.PayResultFail)
    }
}

/** The dialog of a paid order: the amount paid and one button. */
class PaymentSuccessDialog : DialogFragment() {
    private var payment: PaymentResult.Success? = null
    private var listener: (() -> Unit)? = null

    fun setPayment(payment: PaymentResult.Success) {
        this.payment = payment
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun launch(parentFragmentManager: FragmentManager, requestKey: String) =
        DialogLauncher.show(this, parentFragmentManager, requestKey)

    /** One that the system restores has lost its payment and listener: it closes, and the page shows the outcome again. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.pay_success))
            .setMessage(getString(R.string.pay_success_amount, payment?.amount.orEmpty()))
            .setPositiveButton(getString(R.string.dialog_close)) { _, _ -> listener?.invoke() }
            .create()
}

/** The dialog of a payment that did not go through. */
class PaymentFailDialog : DialogFragment() {
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun launch(parentFragmentManager: FragmentManager, requestKey: String) =
        DialogLauncher.show(this, parentFragmentManager, requestKey)

    /** One that the system restores has lost its listener: it closes, and the page shows the outcome again. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.pay_fail))
            .setPositiveButton(getString(R.string.dialog_close)) { _, _ -> listener?.invoke() }
            .create()
}

/** A pending payment that timed out: the wallet ends as timed out. */
class CreditCardItem private constructor() : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) = activity.setResultAndFinish(ErrorCategory.PayResultTimeout)

    companion object {
        val instance = CreditCardItem()
    }
}

class PayTimeoutAction private constructor() : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) = activity.setResultAndFinish(ErrorCategory.PayResultTimeout)

    companion object {
        val instance = PayTimeoutAction()
    }
}

class SystemErrorAction private constructor() : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) = activity.setResultAndFinish(ErrorCategory.PayResultError)

    companion object {
        val instance = SystemErrorAction()
    }
}

/** The order already has a transaction: this payment can't go on. */
class TransactionExistAction private constructor() : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) = activity.setResultAndFinish(ErrorCategory.PayResultError)

    companion object {
        val instance = TransactionExistAction()
    }
}

/** The passcode was not accepted: it is asked again. */
class GrantIncorrectAction(private val fragment: ConfirmToPayFragment) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.showFragment(
            fragment = StoredValueItemData(),
            bundle = bundleOf("passcode.destination" to "ConfirmToPay"),
            strategyTag = NavigationStrategy.AddStack,
        )
    }
}

/** The passcode page's answer ("get.grant.request"): pays with the passcode entered. */
class GrantResultListener(private val fragment: ConfirmToPayFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        result.getString("passcode")?.let { fragment.confirmToPayViewModel.payNow(it) }
    }
}

/**
 * The passcode page of a payment: a keypad enters the six digits ([PasscodeViewModel]), which then
 * go back as the "get.grant.request" result.
 */
class StoredValueItemData : Fragment() {
    private val viewModel: PasscodeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dots = TextView(requireContext()).apply {
            id = R.id.passcode_input
            hint = getString(R.string.passcode_hint)
        }
        val keys = GridLayout(requireContext()).apply {
            columnCount = 3
            for (digit in listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")) {
                addView(Button(requireContext()).apply {
                    text = digit
                    tag = "passcode.key.$digit"
                    setOnClickListener { AppendDigitReference(viewModel)(digit) }
                })
            }
            addView(Button(requireContext()).apply {
                id = R.id.passcode_backspace
                text = "⌫"
                setOnClickListener { PasscodeBackspaceFunction(viewModel)() }
            })
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(dots)
            addView(keys)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dots = view.requireViewById<TextView>(R.id.passcode_input)
        viewModel.passcodeLength.observe(viewLifecycleOwner) { dots.text = "●".repeat(it) + "○".repeat(6 - it) }
        viewModel.entered.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.entered.value = null
                requireActivity().supportFragmentManager.setFragmentResult(
                    "get.grant.request",
                    bundleOf("passcode" to it.passcode, "destination" to arguments?.getString("passcode.destination")),
                )
                parentFragmentManager.popBackStack()
            }
        }
    }
}

/**
 * A payment's web page (the 3-D check): "param3" is its URL, "param2" the title. Leaving it sends
 * "pay.request", so the page behind looks the transaction up.
 */
class WebFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            id = R.id.wallet_web
            contentDescription = arguments?.getString("param2")
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            arguments?.getString("param3")?.let { loadUrl(it) }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        if (isRemoving) requireActivity().supportFragmentManager.setFragmentResult("pay.request", Bundle())
    }
}

/** Hands the access token the payment runs on to the wallet, once the order is exchanged. */
fun Fragment.bindTokenUpdater(viewModel: ConfirmToPayViewModel, update: (String) -> Unit) {
    viewModel.pendingPayment.observe(viewLifecycleOwner) { if (it != null) update(viewModel.accessToken) }
}

/**
 * A back callback for the page's view lifetime, run by the first commit's [BackPressHandlerLambda]:
 * [onBackPressedHandler] runs, and unless [passThroughBack] the press goes on to the pages behind.
 */
fun Fragment.addBackPressedCallback(onBackPressedHandler: (() -> Unit)?, passThroughBack: Boolean): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() =
            BackPressHandlerLambda(this, onBackPressedHandler, passThroughBack, this@addBackPressedCallback).invoke()
    }
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    return callback
}

/** Once the order is exchanged, its pay methods are loaded through the first commit's [ViewModelLaunchLambda]. */
class ViewModelLaunchHandler(private val fragment: ConfirmToPayFragment) : Observer<PendingPayment?> {
    override fun onChanged(value: PendingPayment?) {
        if (value != null && fragment.confirmToPayViewModel.transactionMethods.value == null) ViewModelLaunchLambda(fragment).invoke()
    }
}

fun ConfirmToPayFragment.observeViewModelLaunch(handler: ViewModelLaunchHandler) =
    confirmToPayViewModel.pendingPayment.observe(viewLifecycleOwner, handler)

/** When the page's view goes, a "pay.request" answer stored for it is dropped. */
class StoreLaunchHandler(private val fragment: Fragment) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY && fragment.isRemoving) {
            fragment.activity?.supportFragmentManager?.clearFragmentResult("pay.request")
        }
    }
}

fun Fragment.observeStoreLaunch(handler: StoreLaunchHandler) = viewLifecycleOwner.lifecycle.addObserver(handler)
