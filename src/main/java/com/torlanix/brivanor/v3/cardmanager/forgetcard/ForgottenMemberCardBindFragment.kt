package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brivanor.cardbind.CardListItemDecoration
import brivanor.cardbind.CardListUpdateAction
import brivanor.cardbind.ForgottenCardAdapter
import brivanor.cardbind.ForgottenCardBindClickListener
import brivanor.cardbind.ForgottenCardResultHandler
import com.torlanix.R

/**
 * The forgotten-card flow's last step in its plainest working form: the cards the code unlocked
 * (all selected at first, a tap takes one out or back in); the selected ones are bound by the first
 * commit's ForgottenCardBindClickListener, a refusal shows in its popup (ForgottenCardResultHandler),
 * and the flow closes when any was bound.
 */
class ForgottenMemberCardBindFragment : Fragment() {
    val viewModel: ForgetMemberCardViewModel by activityViewModels()
    val adapter = ForgottenCardAdapter()
    val cardOperationStateHolder
        get() = viewModel.cardOperationStateHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.forgotten_member_card_bind, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.forgotten_cards)!!
        val message = view.findViewById<TextView>(R.id.forgotten_cards_message)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.addItemDecoration(CardListItemDecoration(requireContext()))
        list.adapter = adapter
        val update = CardListUpdateAction(this)
        viewModel.cards.observe(viewLifecycleOwner) { update(it) }
        view.findViewById<Button>(R.id.forgotten_cards_bind)!!.setOnClickListener(ForgottenCardBindClickListener(adapter, this))
        val showError = ForgottenCardResultHandler(this)
        viewModel.getErrorMessageState().observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            viewModel.getErrorMessageState().value = null
            showError(state)
        }
        viewModel.closed.observe(viewLifecycleOwner) { closed ->
            if (closed == true) {
                viewModel.closed.value = false
                parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
        viewModel.step.observe(viewLifecycleOwner) { step ->
            when (step) {
                is ForgetMemberCardViewModel.Step.Bound -> {
                    viewModel.step.value = null
                    if (step.successCount == 0) {
                        message.text = getString(R.string.member_card_manager_bind_card_fail_popup_message)
                    } else {
                        val text = if (step.failCount == 0) getString(R.string.member_card_manager_bind_card_success_message)
                        else getString(R.string.forget_member_card_bind_forgotten_popup_message, step.successCount.toString(), step.failCount.toString())
                        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
                        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                }
                is ForgetMemberCardViewModel.Step.Error ->
                    message.text = step.message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.login_system_busy)
                else -> {}
            }
        }
    }
}
