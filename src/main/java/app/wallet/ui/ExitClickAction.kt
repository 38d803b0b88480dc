package app.wallet.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.garravio.sdk.wallet.ErrorCategory

/** The activation success page's exit: the wallet ends, its activation done. */
internal class ExitClickAction(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().setResultAndFinish(ErrorCategory.Success)
    }
}
