package apputil

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The fragment that the activity's fragment manager holds in the view [id]; null for a plain activity or an empty view. */
fun Activity.findFragment(id: Int): Fragment? =
    (this as? FragmentActivity)?.supportFragmentManager?.findFragmentById(id)
