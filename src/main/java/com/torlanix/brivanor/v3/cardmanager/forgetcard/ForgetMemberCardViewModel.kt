package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.LoginStatus
import brivanor.cardbind.BindResult
import brivanor.cardbind.ForgottenMemberCardItem
import com.torlanix.base.config.AppConfig
import brivanor.cardbind.ErrorMessageState
import com.torlanix.brivanor.v3.cardmanager.CardOperationStateHolder
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.ForgottenCardRequest
import com.torlanix.brivanor.v3.cardmanager.MemberCardService
import com.torlanix.brivanor.v3.cardmanager.MemberCardsAnswer
import kotlinx.coroutines.launch

/**
 * The forgotten-card flow's state, shared by its three screens (in the host activity's scope): the
 * phone the code goes to, the code, the cards the code unlocked and the binding operation's rule;
 * a refused bind ([getErrorMessageState]) and the end of the flow ([closed]).
 */
class ForgetMemberCardViewModel : ViewModel() {
    var phone = ""
    var verifyCode = ""
    /** The shop's card operations that the code's answer named (the binding one's rule). */
    val cardOperationStateHolder = MutableLiveData<CardOperationStateHolder>()
    var canVerifyByVoice = false

    /** One step's outcome: the next step to show, or the message of its failure. */
    val step = MutableLiveData<Step>()
    /** The bind's outcome, once; read by the first commit's BindResultHandler. */
    val bindResult = MutableLiveData<BindResult?>()
    val cards = MutableLiveData<ForgottenCardsState>()
    private val errorMessageState = MutableLiveData<ErrorMessageState?>()
    val closed = MutableLiveData<Boolean>()

    sealed class Step {
        object VerifyCode : Step()
        object Bind : Step()
        data class Error(val message: String?) : Step()
    }

    private fun call(block: suspend MemberCardService.() -> MemberCardsAnswer, next: (MemberCardsAnswer) -> Step) {
        viewModelScope.launch {
            val answer = runCatching { MemberCardService.create().block() }.getOrNull()
            step.value = if (answer?.returnCode == MemberCardService.OK) next(answer) else Step.Error(answer?.message)
        }
    }

    fun submit(phone: String, sendType: String = SMS) {
        this.phone = phone
        call({ submit(AppConfig.getShopId(), ForgottenCardRequest(LoginStatus.accessToken(), phone, sendType = sendType)) }) {
            canVerifyByVoice = it.canVerifyByVoice
            Step.VerifyCode
        }
    }

    /** Sends a code to the phone entered. */
    fun submit() = submit(phone)

    fun sendSmsVerifyCode() = submit(phone)

    fun sendVoiceVerifyCode() = submit(phone, VOICE)

    fun verify(code: String) {
        verifyCode = code
        call({ verify(AppConfig.getShopId(), ForgottenCardRequest(LoginStatus.accessToken(), phone, code)) }) { answer ->
            cardOperationStateHolder.value = CardOperationStateHolder(
                answer.bindingOperation?.let { mapOf(MembershipCardOperationType.Binding to it) }.orEmpty()
            )
            cards.value = ForgottenCardsState(answer.cards.orEmpty().map { ForgottenMemberCardItem(it.code, it.title.orEmpty(), it.cardImageUrl.orEmpty()) })
            Step.Bind
        }
    }

    /**
     * Binds [cardCodes] under the binding operation's [customerId] (the first commit's
     * SubmitCardCodeCoroutine runs it); without [verifyCode] the backend goes by the code this flow
     * confirmed. A refusal becomes an [ErrorMessageState] that leaves the flow open.
     */
    suspend fun submitCardCodes(cardCodes: List<String>, customerId: Int, verifyCode: String?) {
        val answer = runCatching {
            MemberCardService.create().bind(AppConfig.getShopId(), ForgottenCardRequest(LoginStatus.accessToken(), phone, verifyCode, cardCodes, customerId))
        }.getOrNull()
        if (answer?.returnCode == MemberCardService.OK) {
            bindResult.value = BindResult(answer.successCount, answer.failCount)
        } else {
            errorMessageState.value = ErrorMessageState(false, 0, answer?.message)
        }
    }

    fun getErrorMessageState(): MutableLiveData<ErrorMessageState?> = errorMessageState

    /** Ends the flow: its screens close. */
    fun close() {
        closed.value = true
    }

    companion object {
        const val SMS = "SMS"
        const val VOICE = "Voice"
    }
}
