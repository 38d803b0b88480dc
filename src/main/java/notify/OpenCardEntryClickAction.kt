package notify

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.WalletViewModel

/** A wallet page's credit-card entry: opens the member's credit cards; [source] is the page's entry number. */
internal class OpenCardEntryClickAction(private val fragment: Fragment, private val source: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewModelProvider(fragment.requireActivity())[WalletViewModel::class.java].navigation.value =
            "com.garravio.sdk.wallet.CreditCardManageFragment"
    }
}
