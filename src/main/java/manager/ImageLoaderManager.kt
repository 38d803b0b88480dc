package manager

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/** The screen that images load for, held weakly so the screen can go (null: no screen to load for). */
class ImageLoaderManager(activity: FragmentActivity?) {
    val loader: WeakReference<FragmentActivity>? = activity?.let { WeakReference(it) }
}
