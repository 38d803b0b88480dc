/*
 * Connects a debug view to the log and URL LiveData, passing them as read-only types under the
 * fragment's view lifecycle, so updates stop when the fragment's view is destroyed.
 */
package shoppingcart.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.module.shoppingcart.v2.debug.ShoppingCartDebugFragment

internal class DebugViewBinder(
    private val fragment: ShoppingCartDebugFragment,
    logLiveData: MutableLiveData<CharSequence>,
    urlLiveData: MutableLiveData<String>,
) : (ShoppingCartDebugView) -> Unit {
    private val logLiveData: LiveData<CharSequence> = logLiveData
    private val urlLiveData: LiveData<String> = urlLiveData

    override fun invoke(debugView: ShoppingCartDebugView) {
        // Fragment.viewLifecycleOwner throws while the fragment has no view, so this may only be
        // invoked between view creation and view destruction.
        debugView.observeLogs(fragment.viewLifecycleOwner, logLiveData, urlLiveData)
    }
}
