package c6

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows a fragment in a container of the activity: replacing what is there, or added over it on the
 * back stack (AddStack); PopStack goes back to the back-stack entry of [backStackName] (else [tag]),
 * handing the tagged fragment [bundle].
 */
class FragmentRoute {
    enum class StackMode { Replace, AddStack, PopStack }

    var stackMode = StackMode.Replace
    var tag: String? = null
    var backStackName: String? = null
    var containerId = 0
    var fragment: Fragment? = null
    var bundle: Bundle? = null

    fun navigate(activity: FragmentActivity) {
        val manager = activity.supportFragmentManager
        if (stackMode == StackMode.PopStack) {
            manager.popBackStack(backStackName ?: tag, 0)
            manager.executePendingTransactions()
            bundle?.let { b -> manager.findFragmentByTag(tag)?.arguments?.putAll(b) }
            return
        }
        val fragment = fragment ?: return
        val transaction = manager.beginTransaction()
        if (stackMode == StackMode.AddStack) {
            transaction.add(containerId, fragment, tag ?: backStackName).addToBackStack(backStackName)
        } else {
            transaction.replace(containerId, fragment, tag ?: backStackName)
        }
        transaction.commit()
    }
}
