package brivanor.cardbind

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import kotlinx.coroutines.CoroutineScope

/** Binds [cardCodes] under the binding operation's [customerId]; a code goes with them only when [needVerifyCode]. */
class SubmitCardCodeCoroutine(
    private val needVerifyCode: Boolean,
    private val verifyCode: String?,
    private val viewModel: ForgetMemberCardViewModel,
    private val cardCodes: List<String>,
    private val customerId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitCardCodes(cardCodes, customerId, if (needVerifyCode) verifyCode else null)
    }
}
