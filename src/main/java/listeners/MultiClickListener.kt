/*
 * Dispatches a click, by an index fixed at construction, to one of four actions, casting target to
 * the type each branch needs.
 */
package listeners

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.utils.NavigationUtils
import com.torlanix.web.PrivacyFragment
import login.view.LoginMainView
import widget.ClickableRow

class MultiClickListener(val target: Any, val index: Int) : View.OnClickListener {

    override fun onClick(actView: View) {

        // Index 1 navigates from the login view's host activity to PrivacyFragment with an empty
        // Bundle. Index 2 searches for the clicked view's text. Any index other than 0, 1 or 2
        // forwards the click to a ClickableRow.
        when (index) {
            0 -> LoginButton.a(target as LoginButton, actView)
            1 -> (target as LoginMainView).run {
                val args = Bundle()
                NavigationUtils.buildFragmentRoute(
                    PrivacyFragment::class.java,
                    args
                ).navigate(hostActivity)
            }
            2 -> (target as SearchResultFragment).run {
                val activity = context
                NavigationUtils.searchKeyword(
                    activity,
                    (actView as TextView).text.toString(),
                    null,
                    null,
                    false
                )
            }
            else -> (target as ClickableRow).performClick()
        }
    }
}
