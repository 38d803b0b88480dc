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
import com.torlanix.R

/**
 * The manage menu's credit-card page: the member's cards as the backend lists them, each with its
 * default mark, "set as default" and "delete"; a change shows the list the backend answers with.
 */
class CreditCardManageFragment : Fragment() {
    private val walletViewModel: WalletViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply {
            id = R.id.credit_card_list
            orientation = LinearLayout.VERTICAL
        }
        val error = TextView(requireContext()).apply { id = R.id.card_error }
        walletViewModel.cards.observe(viewLifecycleOwner) { state ->
            list.removeAllViews()
            val items = state?.cards?.items.orEmpty()
            if (items.isEmpty()) {
                list.addView(TextView(requireContext()).apply { text = getString(R.string.credit_card_manage_empty) })
            }
            for (card in items) list.addView(cardRow(card))
        }
        walletViewModel.cardError.observe(viewLifecycleOwner) { error.text = it.orEmpty() }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(requireContext()).apply {
                id = R.id.wallet_title
                text = getString(R.string.activate_success_credit_card)
            })
            addView(list)
            addView(error)
        }
    }

    private fun cardRow(card: CreditCardDetail): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.HORIZONTAL
        tag = card.cardId
        addView(TextView(requireContext()).apply {
            val number = getString(R.string.credit_card_manage_number, card.cardLabel, card.firstDigits, card.lastDigits)
            text = if (card.isDefault) getString(R.string.credit_card_manage_default, number) else number
        })
        if (!card.isDefault) {
            addView(Button(requireContext()).apply {
                id = R.id.credit_card_set_default
                text = getString(R.string.credit_card_manage_set_default)
                setOnClickListener { walletViewModel.setDefaultCard(card.cardId) }
            })
        }
        addView(Button(requireContext()).apply {
            id = R.id.credit_card_delete
            text = getString(R.string.credit_card_manage_delete)
            setOnClickListener { walletViewModel.deleteCard(card.cardId) }
        })
    }
}

/** The manage menu's wallet settings page, in its plainest form: its title. */
class EncryptionFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            id = R.id.wallet_title
            text = getString(R.string.wallet_manage_settings)
        }
}

/** A wallet page that can hand the member back to the app's own pages ([RedirectFinisher]). */
open class WalletFragment : Fragment() {
    fun redirectTo(option: NavigationOption) = RedirectFinisher(this).invoke(option)
}

/**
 * The pay-in-store page, in its plainest form: its title, the page it was opened for
 * ("passcode.destination"), and the app's pages it hands the member back to.
 */
class OfflineRefreshFragment : WalletFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(requireContext()).apply {
                id = R.id.wallet_title
                text = listOfNotNull(getString(R.string.wallet_manage_pay_offline), arguments?.getString("passcode.destination"))
                    .joinToString("\n")
            })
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
