/*
 * Holds two wallet pages: a passcode keypad page and the SMS code dialog that recovers a forgotten
 * passcode. PasscodeFragment builds a Compose keypad screen on CodeEntryModel, copying the model's
 * LiveData into Compose state so the title and dots recompose. Its "Forgot passcode?" entry opens
 * VerifyDialogFragment on the page's childFragmentManager. The dialog sends an SMS code when first
 * created and runs the resend countdown. Once the code is verified, it posts "verify.forget" with
 * a reset intent id, and the page's listener passes that id to resetWith. Both pages build their
 * view models from the activity-scoped WalletViewModel's access token and user.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.CheckPhase
import app.wallet.ui.CodeEntryModel
import app.wallet.ui.DismissClickListener
import app.wallet.ui.ErrorMessageType
import app.wallet.ui.PasscodeEntryState
import app.wallet.ui.PasscodeUiState
import app.wallet.ui.SdkStorage
import app.wallet.ui.ScrollOffsetLambda
import app.wallet.ui.SendCodeViewModel
import app.wallet.ui.TickingCountDownTimer
import app.wallet.ui.UiEvent
import app.wallet.ui.UseCaseViewModelFactory
import app.wallet.ui.VerificationChannel
import app.wallet.ui.VerificationRepoAdapter
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.WalletErrorMapper
import app.wallet.ui.passcodeScreen
import app.wallet.ui.showPasscodeErrorDialog
import com.torlanix.R
import walletcore.WalletRepo

/**
 * Wraps a lambda as a ViewModelProvider.Factory. The requested modelClass is used only to cast
 * what the lambda built, so asking for any other class fails the cast.
 */
private fun <T : ViewModel> factory(create: () -> T) = object : ViewModelProvider.Factory {
    override fun <V : ViewModel> create(modelClass: Class<V>): V = modelClass.cast(create())!!
}

/**
 * The passcode change page of the wallet settings: the first commit's passcodeScreen with its
 * keyboard, on [CodeEntryModel] (the current passcode is checked, then the new one set). "Forgot
 * passcode?" asks for the code sent by SMS ([VerifyDialogFragment]); once it is verified, the new
 * passcode replaces the forgotten one.
 */
class PasscodeFragment : Fragment() {
    /**
     * Activity-scoped, so it is shared with the wallet's other pages; it supplies the access token
     * and user that the view model is built with.
     */
    private val walletViewModel: WalletViewModel by activityViewModels()

    val viewModel: CodeEntryModel by viewModels {
        factory { CodeEntryModel(WalletRepo.instance, walletViewModel.accessToken(), walletViewModel.user().userId) }
    }

    /** The page's state; its back press reads where the passcode was asked from ([BackPressHandlerLambda]). */
    val state = MutableLiveData(PasscodeUiState())

    /**
     * The listener is registered on childFragmentManager because the verify dialog is shown there,
     * and the dialog's parentFragmentManager is that same manager. A result without a
     * passcodeResetIntentId is ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.setFragmentResultListener("verify.forget", this) { _, result ->
            result.getString("passcodeResetIntentId")?.let { viewModel.resetWith(it) }
        }
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the page is
        // destroyed. The callback itself is handed to BackPressHandlerLambda along with the page.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = BackPressHandlerLambda(this@PasscodeFragment, this).invoke()
        })
    }

    /**
     * The observers use viewLifecycleOwner, so a recreated view starts fresh observers. LiveData
     * then hands each new observer the latest phase and length at once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val phase = mutableStateOf(CheckPhase.ReadyToCheck)
        val entered = mutableIntStateOf(0)
        viewModel.getPhase().observe(viewLifecycleOwner) { phase.value = it }
        viewModel.enteredLength.observe(viewLifecycleOwner) { entered.intValue = it }
        // The error is set back to null before the dialog is shown. Without that, a recreated
        // view's new observer would get the same error again and show it a second time.
        viewModel.error.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.error.value = null
                requireActivity().showPasscodeErrorDialog(it.info, null, it.walletErrorCode)
            }
        }
        // Shown on childFragmentManager, so the dialog's "verify.forget" result reaches the
        // listener registered in onCreate.
        val entryState = PasscodeEntryState(hasForgetEntry = true, onForgetClick = {
            VerifyDialogFragment().show(childFragmentManager, VerifyDialogFragment::class.java.name)
        })
        return ComposeView(requireContext()).apply {
            id = R.id.passcode_page
            setContent {
                // The when has no else branch, so every CheckPhase value must have a title here or
                // the code does not compile.
                val title = stringResource(
                    when (phase.value) {
                        CheckPhase.ReadyToCheck, CheckPhase.Checking -> R.string.passcode_change_check_title
                        CheckPhase.ReadyToSet, CheckPhase.Setting -> R.string.passcode_change_set_title
                        CheckPhase.Done -> R.string.passcode_change_done
                    }
                )
                // The dots show enteredLength out of six places. For example, 2 entered digits
                // gives "●●○○○○". The contentDescription "passcode.entered" lets the dot row be
                // found by its semantics.
                passcodeScreen(
                    title, 0xFFFFFFFF.toInt(), 0xFF222222.toInt(), R.drawable.passcode_dot,
                    viewModel::appendDigit, viewModel::backspace,
                    content = {
                        Text(
                            "●".repeat(entered.intValue) + "○".repeat(6 - entered.intValue),
                            Modifier.semantics { contentDescription = "passcode.entered" },
                            color = Color(0xFF222222),
                        )
                    },
                    entryState = entryState,
                )
            }
        }
    }
}

/**
 * The code sent by SMS for a forgotten passcode: the first commit's [VerificationViewModel] on
 * [VerificationRepoAdapter], the code field, and the "no SMS" section whose resend waits for its
 * countdown ([TickingCountDownTimer]). The verified code's reset goes back to the passcode page.
 */
class VerifyDialogFragment : DialogFragment() {
    private val walletViewModel: WalletViewModel by activityViewModels()

    /**
     * Built lazily on first use, which happens in onCreate, so walletViewModel must be reachable
     * by then.
     */
    val viewModel: VerificationViewModel<SdkStorage, SdkStorage> by viewModels {
        factory { VerificationViewModel(VerificationRepoAdapter(WalletRepo.instance, walletViewModel.accessToken(), walletViewModel.user())) }
    }

    /** The first commit's [UseCaseViewModelFactory]: the SMS code is sent through [WalletErrorMapper]. */
    private val sendCodeViewModel: SendCodeViewModel<SdkStorage> by viewModels {
        UseCaseViewModelFactory(WalletErrorMapper(WalletRepo.instance, walletViewModel.accessToken(), walletViewModel.user()))
    }

    /**
     * At most one countdown runs at a time. startCountdown cancels the old one before replacing
     * it, and onDestroy cancels it.
     */
    private var timer: TickingCountDownTimer? = null

    /** Counts down to the next resend; the section offers it once nothing is left. */
    private fun startCountdown() {
        timer?.cancel()
        // the tick is the first commit's ScrollOffsetLambda, on the view model's resend state
        @Suppress("UNCHECKED_CAST")
        val tick = ScrollOffsetLambda(viewModel as VerificationViewModel<UiEvent, UiEvent>)
        // Counts down 60 s and ticks every 500 ms; each tick goes to the view model's resend state
        // through ScrollOffsetLambda.
        timer = TickingCountDownTimer(RESEND_AFTER_MS, 500, tick).also { it.start() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On the first creation, the SMS code is sent once and the wait begins. On recreation, the
        // view model survives but onDestroy has cancelled the old timer, so the countdown restarts
        // only if the resend state still shows time left.
        if (savedInstanceState == null) {
            sendCodeViewModel.sendCode(VerificationChannel.SMS.value)
            startCountdown()
        } else if (!(viewModel.resendStateLive.value ?: viewModel.resendState).resendCountdown.isNullOrEmpty()) {
            startCountdown()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val code = EditText(context).apply {
            id = R.id.verify_code
            hint = getString(R.string.verify_code_hint)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Every edit passes the whole field text to the code state; the submit button then
                // verifies whatever that state holds.
                override fun afterTextChanged(s: Editable?) {
                    (viewModel.verifyCodeStateLive.value ?: viewModel.verifyCodeState).onVerifyCodeChange(s.toString())
                }
            })
        }
        val codeError = TextView(context).apply { id = R.id.verify_code_error }
        val submit = Button(context).apply {
            id = R.id.verify_submit
            text = getString(R.string.verify_submit)
            setOnClickListener { (viewModel.verifyCodeStateLive.value ?: viewModel.verifyCodeState).verify() }
        }
        val noSms = Button(context).apply {
            id = R.id.verify_no_sms
            text = getString(R.string.verify_no_sms)
            // Marks the "no SMS" click, which the resend observer turns into a visible resend
            // button.
            setOnClickListener { (viewModel.resendStateLive.value ?: viewModel.resendState).onNoReceiveSMSClick() }
        }
        val resend = Button(context).apply {
            id = R.id.verify_resend
            // Stays hidden until "no SMS" is clicked; see the resend observer below.
            visibility = View.GONE
            setOnClickListener { (viewModel.resendStateLive.value ?: viewModel.resendState).resendVerification() }
        }
        val close = Button(context).apply {
            id = R.id.verify_close
            text = getString(R.string.verify_close)
            setOnClickListener(DismissClickListener(this@VerifyDialogFragment))
        }
        viewModel.verifyCodeStateLive.observe(viewLifecycleOwner) {
            // A null error type clears the text, so a fixed code removes the old message.
            codeError.text = when (it.errorCodeMessageType) {
                ErrorMessageType.Incorrect -> getString(R.string.verify_code_incorrect)
                ErrorMessageType.Invalid -> getString(R.string.verify_code_invalid)
                null -> ""
            }
        }
        // The resend button is enabled only when no countdown is left and resending isn't
        // restricted. While waiting, it shows the countdown text through verify_resend_countdown.
        viewModel.resendStateLive.observe(viewLifecycleOwner) {
            resend.visibility = if (it.isNoReceiveSMSClicked) View.VISIBLE else View.GONE
            val waiting = !it.resendCountdown.isNullOrEmpty()
            resend.isEnabled = !waiting && !it.restricted
            resend.text = if (waiting) getString(R.string.verify_resend_countdown, it.resendCountdown) else getString(R.string.verify_resend)
        }
        // Each resend answer starts a fresh 60 s wait.
        viewModel.resendResult.observe(viewLifecycleOwner) { if (it != null) startCountdown() }
        // A wrong or refused code shows its error through the first commit's DialogTypeHandler.
        val errorDialog = DialogTypeHandler(this)
        viewModel.errorEvent.observe(viewLifecycleOwner) { if (it != null) errorDialog(it) }
        // Set back to null after showing, so a recreated view does not show the send error again.
        sendCodeViewModel.errorEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                errorDialog(it)
                sendCodeViewModel.errorEvent.value = null
            }
        }
        // Hands the reset intent id to the passcode page through the shared fragment manager, then
        // closes the dialog. The page's listener passes the id to resetWith.
        viewModel.verifyResult.observe(viewLifecycleOwner) {
            if (it != null) {
                parentFragmentManager.setFragmentResult("verify.forget", bundleOf("passcodeResetIntentId" to it.passcodeResetIntentId))
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                id = R.id.wallet_title
                text = getString(R.string.verify_title)
            })
            addView(code)
            addView(codeError)
            addView(submit)
            addView(noSms)
            addView(resend)
            addView(close)
        }
    }

    /**
     * Stops the ticks once the dialog is destroyed; onCreate restarts them on recreation if time
     * is left.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * The wait in milliseconds before a resend is offered, used by every startCountdown.
         */
        const val RESEND_AFTER_MS = 60_000L
    }
}
