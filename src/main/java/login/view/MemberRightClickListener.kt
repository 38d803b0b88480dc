/*
 * Opens the member-rights page on a tap by starting the fragment-holder activity, with that
 * fragment's class name as targetName.
 */
package login.view

import android.content.Intent
import android.view.View
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.web.MemberRightFragment

/** The sign-in page's member-rights link: opens the member rights page. */
class MemberRightClickListener(private val view: LoginMainView) : View.OnClickListener {
    override fun onClick(v: View) {
        // The host activity serves as both the Intent's context and its starter.
        val activity = view.hostActivity
        activity.startActivity(
            Intent(activity, ContentFragmentHolderActivity::class.java)
                .putExtra("targetName", MemberRightFragment::class.java.name)
        )
    }
}
