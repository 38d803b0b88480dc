package com.garravio.sdk.wallet

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.showFragmentWithDefaults
import app.wallet.ui.TransitionType
import app.wallet.ui.AddCreditCardBottomSheetScreen
import app.wallet.ui.CreditCardItem
import app.wallet.ui.WalletThemeColor
import androidx.compose.ui.platform.ComposeView
import com.torlanix.R

/**
 * The add-card page: a card number and a label, bound to the member's wallet. "param3" is the card
 * chosen before, if any. Once the card is in, the page goes back; in the activation the wallet is
 * activated and its success page shows.
 */
class AddCreditCardFragment : Fragment() {
    private val walletViewModel: WalletViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val number = EditText(requireContext()).apply {
            id = R.id.card_number
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = getString(R.string.add_card_number_hint)
        }
        val label = EditText(requireContext()).apply {
            id = R.id.card_label
            hint = getString(R.string.add_card_label_hint)
        }
        val error = TextView(requireContext()).apply { id = R.id.card_error }
        val submit = Button(requireContext()).apply {
            id = R.id.card_submit
            text = getString(R.string.confirm_to_pay_add_card)
            setOnClickListener {
                error.text = ""
                walletViewModel.addCard(number.text.toString(), label.text.toString())
            }
        }
        walletViewModel.cardError.observe(viewLifecycleOwner) { error.text = it.orEmpty() }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(number)
            addView(label)
            addView(submit)
            addView(error)
        }
    }
}

/** The choice before adding a card (the first commit's AddCreditCardBottomSheetScreen): add a new one, or cancel. */
class AddCardBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val entry = CreditCardItem("Default", "", null, true, false, emptyList(), "Default", false, alias = getString(R.string.confirm_to_pay_add_card))
            setContent {
                AddCreditCardBottomSheetScreen(WalletThemeColor(), listOf(entry), {
                    showFragmentWithDefaults(requireActivity(), AddCreditCardFragment(), Bundle(), TransitionType.AddStack)
                    dismiss()
                }, { dismiss() })
            }
        }
}
