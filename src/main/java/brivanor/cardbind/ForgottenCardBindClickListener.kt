/*
 * Submits the codes of selected forgotten member cards for binding when clicked. It finds the
 * Binding operation in the fragment's state holder. It launches SubmitCardCodeCoroutine only when
 * the rule is SuffixMembershipCardCode and the validate value is numeric. Otherwise it posts an
 * error state. When no card is selected, the click does nothing.
 */
package brivanor.cardbind

import android.view.View
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.brivanor.v3.cardmanager.CardOperationStateHolder
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ForgottenCardBindClickListener (
    private val adapter: ForgottenCardAdapter,
    private val fragment: ForgottenMemberCardBindFragment
) : View.OnClickListener {
    override fun onClick(it: View) {
        val adapter = this.adapter
        val fragment = this.fragment
        val codes = adapter.items
            .filter { it.isSelected }
            .map { it.code }
        if (codes.isNotEmpty()) {
            val viewModel = fragment.viewModel
            val operationType = MembershipCardOperationType.Binding
            // The cast throws if the LiveData holds null or another type, so the state holder has
            // to be loaded before this click.
            val stateHolder = fragment.cardOperationStateHolder.value as CardOperationStateHolder
            val operation = stateHolder.findOperation(operationType)
            // The parsed value is sent as customerId. For example, "12" gives 12, while a missing
            // value or "A12" gives null and leads to the error branch.
            val prefix = operation?.validateValue?.toIntOrNull()
            if (operation?.validateRule == MembershipCardOperationValidateRule.SuffixMembershipCardCode && prefix != null) {
                // needVerifyCode false with a null verifyCode submits the codes without a verify
                // code step.
                viewModel.viewModelScope.launch(
                    block = SubmitCardCodeCoroutine(
                        needVerifyCode = false,
                        verifyCode = null,
                        viewModel = viewModel,
                        cardCodes = codes,
                        customerId = prefix,
                    )
                )
            } else {
                // postValue delivers the error state to observers on the main thread, after this
                // click has returned.
                viewModel.getErrorMessageState().postValue(ErrorMessageState(true, 1))
            }
        }
    }
}
