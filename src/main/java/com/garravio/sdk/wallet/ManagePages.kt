package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import app.wallet.ui.BiometricController
import app.wallet.ui.BiometricResetLambda
import app.wallet.ui.BiometricSettingsLambda
import app.wallet.ui.AddCardEntry
import app.wallet.ui.CreditCardManageScreen
import app.wallet.ui.EncryptFailDialogAction
import app.wallet.ui.EncryptionResult
import app.wallet.ui.PasscodeActionAction
import app.wallet.ui.PayOfflineScreen
import app.wallet.ui.SelectCreditCardLambda
import app.wallet.ui.SelectionType
import app.wallet.ui.TransitionType
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.setResultAndFinish
import app.wallet.ui.showFragmentWithDefaults
import app.wallet.ui.showMessageDialog
import com.garravio.sdk.wallet.data.paytype.PayType
import com.torlanix.R
import walletcore.WalletRepo

/**
 * The manage menu's credit-card page: the first commit's [CreditCardManageScreen] on the cards that
 * its [CreditCardManageViewModel] lists; "set as default" and the delete icon change them and the
 * list is loaded again, the add entry opens the add-card page. A failed load offers to load again
 * ([ResetWalletLambda]).
 */
class CreditCardManageFragment : Fragment() {
    private val walletViewModel: WalletViewModel by activityViewModels()

    val viewModel: CreditCardManageViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
                CreditCardManageViewModel(WalletRepo.instance, walletViewModel.accessToken(), walletViewModel.user())
            )!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val error = TextView(requireContext()).apply { id = R.id.card_error }
        viewModel.error.observe(viewLifecycleOwner) {
            if (it != null) {
                requireActivity().showMessageDialog(
                    message = getString(R.string.error_dialog_system_description),
                    onClick = ResetWalletLambda(this),
                )
            }
        }
        walletViewModel.cardError.observe(viewLifecycleOwner) { error.text = it.orEmpty() }
        val entries = listOf(AddCardEntry(title = getString(R.string.confirm_to_pay_add_card), payType = PayType.CreditCard.name, code = PayType.CreditCard.name))
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(requireContext()).apply {
                id = R.id.wallet_title
                text = getString(R.string.activate_success_credit_card)
            })
            addView(error)
            addView(ComposeView(requireContext()).apply {
                id = R.id.credit_card_list
                setContent {
                    val cards by viewModel.creditCards.observeAsState()
                    CreditCardManageScreen(
                        cards = cards,
                        addCardEntries = entries,
                        walletThemeColor = WalletThemeColor(),
                        addCard = { walletViewModel.goToAddBindCardFragment() },
                        setDefaultCard = { walletViewModel.setDefaultCard(it.id) { viewModel.getCreditCards() } },
                        deleteCard = { walletViewModel.deleteCard(it.id) { viewModel.getCreditCards() } },
                        // the first commit holds no instalment page to open
                        onInstallmentEntryClick = {},
                    )
                }
            })
        }
    }
}

/**
 * The manage menu's wallet settings page: the passcode change ([PasscodeFragment]) and biometric
 * sign-in. Its enrolment goes through the platform's settings ([BiometricSettingsLambda]); back from
 * them the key is made ([BiometricController]), and a device that can't make it gets the first
 * commit's encryption-failed message. Turning it off resets it ([BiometricResetLambda]).
 */
class EncryptionFragment : Fragment() {
    /** Opens the platform's biometric enrolment; its result comes back here. */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (BiometricController(requireContext()).createKey() == EncryptionResult.Success) {
            showBiometrics(requireView())
        } else {
            requireActivity().showMessageDialog(message = getString(R.string.biometrics_encrypt_fail), onClick = EncryptFailDialogAction)
        }
    }

    private fun showBiometrics(view: View) {
        val enrolled = BiometricController(requireContext()).isEnrolled()
        view.requireViewById<TextView>(R.id.wallet_biometrics_status).text =
            getString(if (enrolled) R.string.wallet_settings_biometrics_on else R.string.wallet_settings_biometrics_off)
        view.requireViewById<View>(R.id.wallet_biometrics_enroll).visibility = if (enrolled) View.GONE else View.VISIBLE
        view.requireViewById<View>(R.id.wallet_biometrics_reset).visibility = if (enrolled) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(requireContext()).apply {
                id = R.id.wallet_title
                text = getString(R.string.wallet_manage_settings)
            })
            addView(Button(requireContext()).apply {
                id = R.id.wallet_change_passcode
                text = getString(R.string.wallet_settings_change_passcode)
                setOnClickListener {
                    requireActivity().showFragmentWithDefaults(PasscodeFragment(), null, TransitionType.AddStack)
                }
            })
            addView(TextView(requireContext()).apply { id = R.id.wallet_biometrics_status })
            addView(Button(requireContext()).apply {
                id = R.id.wallet_biometrics_enroll
                text = getString(R.string.wallet_settings_biometrics)
                setOnClickListener { BiometricSettingsLambda(this@EncryptionFragment).invoke(requireActivity()) }
            })
            addView(Button(requireContext()).apply {
                id = R.id.wallet_biometrics_reset
                text = getString(R.string.wallet_settings_biometrics_reset)
                setOnClickListener {
                    BiometricResetLambda(BiometricController(requireContext())) { showBiometrics(this@EncryptionFragment.requireView()) }
                        .invoke(IllegalStateException("biometric sign-in turned off"))
                }
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = showBiometrics(view)
}

/**
 * A wallet page that can hand the member back to the app's own pages ([RedirectFinisher]). Its pay
 * in store view model is what the first commit's pay-type picks ([PasscodeActionAction],
 * [SelectCreditCardLambda]) select on; they read it as [viewModel] and as [walletViewModel].
 */
abstract class WalletFragment : Fragment() {
    abstract val viewModel: PayOfflineViewModel
    val walletViewModel: PayOfflineViewModel get() = viewModel

    fun redirectTo(option: NavigationOption) = RedirectFinisher(this).invoke(option)
}

/**
 * The pay-in-store page, in its plainest form: its title, the page it was opened for
 * ("passcode.destination"), the pay type the backend offers first ([PayOfflineViewModel]), the
 * first commit's PayOfflineScreen with that type's pay code, and the app's pages it hands the
 * member back to. A paid pay code ends the screen as PayResultSuccess.
 */
class OfflineRefreshFragment : WalletFragment() {
    private val screenViewModel: WalletViewModel by activityViewModels()

    override val viewModel: PayOfflineViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
                PayOfflineViewModel(WalletRepo.instance, screenViewModel.accessToken(), screenViewModel.user())
            )!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(requireContext()).apply {
                id = R.id.wallet_title
                text = listOfNotNull(getString(R.string.wallet_manage_pay_offline), arguments?.getString("passcode.destination"))
                    .joinToString("\n")
            })
            val payType = TextView(requireContext()).apply { id = R.id.pay_offline_pay_type }
            viewModel.payType.observe(viewLifecycleOwner) {
                payType.text = when (it) {
                    PayType.CreditCard -> getString(R.string.pay_offline_pay_type_credit_card)
                    PayType.StoredValue -> getString(R.string.pay_offline_pay_type_stored_value)
                    null -> ""
                }
            }
            viewModel.error.observe(viewLifecycleOwner) {
                if (it != null) requireActivity().showMessageDialog(message = getString(R.string.error_dialog_system_description))
            }
            if (savedInstanceState == null) viewModel.loadRecommendation()
            addView(payType)
            // the pay code of the offered pay type, its countdown and refresh (the first commit's PayOfflineScreen)
            addView(ComposeView(requireContext()).apply {
                id = R.id.pay_offline_code
                setContent {
                    val payCode by viewModel.payCodeState.observeAsState()
                    PayOfflineScreen(
                        themeColor = WalletThemeColor(),
                        payCode = payCode,
                        carrierCode = "",
                        onRefresh = { viewModel.requestPayCode() },
                        onSelected = { redirectTo(if (it == SelectionType.ECarrier) NavigationOption.ECarrier else NavigationOption.Coupon) },
                        onPayTypeSelected = {
                            when (it) {
                                PayType.StoredValue -> PasscodeActionAction(this@OfflineRefreshFragment)()
                                PayType.CreditCard -> SelectCreditCardLambda(this@OfflineRefreshFragment)()
                            }
                        },
                    )
                }
            })
            viewModel.paid.observe(viewLifecycleOwner) {
                if (it == true) requireActivity().setResultAndFinish(ErrorCategory.PayResultSuccess)
            }
            for ((option, title) in REDIRECT_TITLES) {
                addView(Button(requireContext()).apply {
                    tag = option
                    text = getString(title)
                    setOnClickListener { redirectTo(option) }
                })
            }
        }
}

private val REDIRECT_TITLES = mapOf(
    NavigationOption.ECarrier to R.string.wallet_redirect_ecarrier,
    NavigationOption.MemberCards to R.string.wallet_manage_member_cards,
    NavigationOption.Coupon to R.string.wallet_redirect_coupon,
    NavigationOption.TradesHistory to R.string.wallet_manage_trades_history,
)
