package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.LoginStatus
import brivanor.cardbind.ForgottenMemberCardItem
import com.torlanix.base.config.AppConfig
import com.torlanix.brivanor.v3.cardmanager.CardOperation
import com.torlanix.brivanor.v3.cardmanager.ForgottenCardRequest
import com.torlanix.brivanor.v3.cardmanager.MemberCardService
import com.torlanix.brivanor.v3.cardmanager.MemberCardsAnswer
import kotlinx.coroutines.launch

/**
 * The forgotten-card flow's state, shared by its three screens (in the host activity's scope): the
 * phone the code goes to, the code, the cards the code unlocked and the binding operation's rule.
 */
class ForgetMemberCardViewModel : ViewModel() {
    var phone = ""
    var verifyCode = ""
    var bindingOperation: CardOperation? = null
    var canVerifyByVoice = false

    /** One step's outcome: the next step to show, or the message of its failure. */
    val step = MutableLiveData<Step>()
    val cards = MutableLiveData<ForgottenCardsState>()

    sealed class Step {
        object VerifyCode : Step()
        object Bind : Step()
        data class Bound(val successCount: Int, val failCount: Int) : Step()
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
            bindingOperation = answer.bindingOperation
            cards.value = ForgottenCardsState(answer.cards.orEmpty().map { ForgottenMemberCardItem(it.code, it.title.orEmpty(), it.cardImageUrl.orEmpty()) })
            Step.Bind
        }
    }

    /**
     * Binds the selected cards. Only under the suffix rule with a numeric value is anything sent;
     * otherwise the step fails.
     */
    fun bind(codes: List<String>) {
        val operation = bindingOperation
        val customerId = operation?.validateValue?.toIntOrNull()
        if (operation?.validateRule != SUFFIX_RULE || customerId == null) {
            step.value = Step.Error(null)
            return
        }
        call({
            bind(AppConfig.getShopId(), ForgottenCardRequest(LoginStatus.accessToken(), phone, verifyCode, codes, customerId))
        }) { Step.Bound(it.successCount, it.failCount) }
    }

    companion object {
        const val SUFFIX_RULE = "SuffixMembershipCardCode"
        const val SMS = "SMS"
        const val VOICE = "Voice"
    }
}
