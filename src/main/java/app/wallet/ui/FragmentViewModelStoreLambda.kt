/*
 * Supplies the host activity's ViewModelStore, so view models created through it live at activity
 * scope.
 */
package app.wallet.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreLambda(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
