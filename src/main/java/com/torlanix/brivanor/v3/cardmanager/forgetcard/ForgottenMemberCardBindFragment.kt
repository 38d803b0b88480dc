package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brivanor.cardbind.BindResultHandler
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
 * and the outcome goes to the first commit's BindResultHandler (a popup when none or only some were
 * bound; the flow closes when all were, or when the member confirms).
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
        val showResult = BindResultHandler(this)
        viewModel.bindResult.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            viewModel.bindResult.value = null
            showResult(result)
        }
        viewModel.step.observe(viewLifecycleOwner) { step ->
            when (step) {
                is ForgetMemberCardViewModel.Step.Error ->
                    message.text = step.message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.login_system_busy)
                else -> {}
            }
        }
    }
}
