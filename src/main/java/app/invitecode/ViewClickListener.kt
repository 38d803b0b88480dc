package app.invitecode

import android.view.View
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import router.FragmentRoutes

// kind 0 opens the invite record page for the given view, any other kind runs the given listener
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast for each kind is unchecked at construction; a mismatched target only fails when
        // clicked.
        when (kind) {
            0 -> {
                val view = target as View
                FragmentRoutes.fragmentRoute(InviteCodeRecordFragment::class.java).navigate(view.context)
            }
            else -> {
                (target as () -> Unit).invoke()
            }
        }
    }
}
