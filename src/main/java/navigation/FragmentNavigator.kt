package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torlanix.R

/** Shows fragments in the screen's content frame. */
class FragmentNavigator(
    val holder: FragmentNavigatorHolder,
    private val fragmentManager: FragmentManager
) {
    /** Replaces the content with a fragment of the named class; false when there is no such fragment. */
    fun navigate(className: String): Boolean {
        val fragment =
            try {
                Class.forName(className).getDeclaredConstructor().newInstance() as? Fragment
            } catch (e: ReflectiveOperationException) {
                null
            } ?: return false
        fragmentManager
            .beginTransaction()
            .replace(R.id.content_frame, fragment)
            .addToBackStack(className)
            .commitAllowingStateLoss()
        return true
    }

    companion object {
        /** Starts the app over from its launcher screen, so every screen is made again in the current locale. */
        @JvmStatic
        fun restart(context: android.content.Context) {
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
            context.startActivity(android.content.Intent.makeRestartActivityTask(launch.component))
        }

        /** Makes the fragment's view again (detached and attached in its manager). */
        @JvmStatic
        fun refresh(fragment: Fragment) {
            if (!fragment.isAdded) return
            val manager = fragment.parentFragmentManager
            manager.beginTransaction().detach(fragment).commitNowAllowingStateLoss()
            manager.beginTransaction().attach(fragment).commitNowAllowingStateLoss()
        }

        /** Leaves the fragment's page: back one step in its manager's stack, else the screen closes. */
        @JvmStatic
        fun navigateBack(fragment: Fragment) {
            if (!fragment.isAdded) return
            val manager = fragment.parentFragmentManager
            if (manager.backStackEntryCount > 0) manager.popBackStack() else fragment.activity?.finish()
        }
    }
}
