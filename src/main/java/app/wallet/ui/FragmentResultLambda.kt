/*
 * Handles a fragment result string: when it is non-null, it opens a transaction screen on the back
 * stack with that value and the stored-value action label, then refreshes the stored value view
 * model.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.TransactionFragment

internal class FragmentResultLambda(
    private val fragment: StoredValueFragment
) : (String?) -> Unit {

    override fun invoke(resultData: String?) {
        // A null result does nothing, with no navigation and no refresh.
        resultData?.let { uuid ->
            val activity = fragment.requireActivity()

            activity.showFragmentWithDefaults(
                fragment = TransactionFragment(),
                bundle = Bundle().apply {
                    putString("param3", uuid)
                    putString(
                        "param2",
                        fragment.getString(
                            StringIds.stored_value_action
                        )
                    )
                },
                transitionType = TransitionType.AddStack
            )

            fragment.viewModel.value.refresh()
        }
    }
}
