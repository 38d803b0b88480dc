package listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.WalletViewModel

/** A wallet page's stored-value entry: opens the member's stored-value cards; [source] is the page's entry number. */
internal class StoredValueEntryClickAction(private val fragment: Fragment, private val source: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewModelProvider(fragment.requireActivity())[WalletViewModel::class.java].navigation.value =
            "com.garravio.sdk.wallet.StoredValueFragment"
    }
}
