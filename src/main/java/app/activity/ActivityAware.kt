package app.activity

import androidx.fragment.app.FragmentActivity

/** Work that needs the screen's activity: it is handed the activity (null while detached). */
fun interface ActivityAware {
    fun attachActivity(activity: FragmentActivity?)
}
