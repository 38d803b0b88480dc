/*
 * Builds the fragment with the manager's FragmentFactory and adds it over android.R.id.content as
 * a back-stack entry named by its class, so back removes it.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Opens a fragment over the activity's content, on the back stack.
 */
class FragmentRoute private constructor(private val fragmentClass: Class<out Fragment>) {
    var arguments: Bundle? = null

    fun open(activity: FragmentActivity) {
        val manager = activity.supportFragmentManager
        val fragment = manager.fragmentFactory.instantiate(activity.classLoader, fragmentClass.name)
        // Arguments go in before the commit; null leaves none.
        fragment.arguments = arguments
        manager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(fragmentClass.name)
            .commit()
    }

    companion object {
        @JvmStatic
        fun of(fragmentClass: Class<out Fragment>) = FragmentRoute(fragmentClass)
    }
}
