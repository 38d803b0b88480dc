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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.wallet.ui.ManageNavigateType
import com.torlanix.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** How long the activation's success page stays before the wallet goes on by itself. */
internal const val ACTIVATE_SUCCESS_MILLIS = 3000L

/** Runs [onFinish] once the success page has shown for [ACTIVATE_SUCCESS_MILLIS]; stops with the page's view. */
internal fun startTimer(fragment: Fragment, onFinish: () -> Unit) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        delay(ACTIVATE_SUCCESS_MILLIS)
        onFinish()
    }
}

/**
 * Runs [onSet] when a page asks the host to go back while the success page shows: the activation
 * is done, so the wallet goes on rather than back into it.
 */
internal fun observeFlag(fragment: Fragment, onSet: () -> Unit) {
    val viewModel = ViewModelProvider(fragment.requireActivity())[WalletViewModel::class.java]
    viewModel.goBack.observe(fragment.viewLifecycleOwner) {
        if (it == true) onSet()
    }
}

/** The success page's "continue to pay": the confirm-to-pay page of the order the wallet was opened for. */
internal class ContinueToPayAction(private val fragment: ActivateSuccessFragment) : () -> Unit {
    override fun invoke() {
        ViewModelProvider(fragment.requireActivity())[WalletViewModel::class.java].navigation.value =
            ConfirmToPayFragment::class.java.name
    }
}

/** The wallet's manage menu: its title and one entry for each [ManageNavigateType], run by [ManageNavigateFunction]. */
class ManageFragment : Fragment() {
    val viewModel: Lazy<WalletViewModel> = activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val navigate = ManageNavigateFunction(this)
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(requireContext()).apply {
                id = R.id.wallet_title
                text = getString(R.string.wallet_manage_title)
            })
            for (type in ManageNavigateType.entries) {
                addView(Button(requireContext()).apply {
                    tag = type
                    text = getString(MANAGE_ENTRY_TITLES.getValue(type))
                    setOnClickListener { navigate(type) }
                })
            }
        }
    }
}

private val MANAGE_ENTRY_TITLES = mapOf(
    ManageNavigateType.Settings to R.string.wallet_manage_settings,
    ManageNavigateType.MemberCards to R.string.wallet_manage_member_cards,
    ManageNavigateType.AddCreditCard to R.string.confirm_to_pay_add_card,
    ManageNavigateType.CreditCardManage to R.string.activate_success_credit_card,
    ManageNavigateType.PayOffline to R.string.wallet_manage_pay_offline,
    ManageNavigateType.TradesHistory to R.string.wallet_manage_trades_history,
)
