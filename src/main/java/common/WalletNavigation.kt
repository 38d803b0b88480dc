package common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.TransitionType
import app.wallet.ui.showFragment

/** Shows a wallet page in the host's content view with the given arguments. */
fun showFragmentWithDefaults(activity: FragmentActivity, fragment: Fragment, args: Bundle, transitionType: TransitionType) =
    activity.showFragment(fragment, args, transitionType)
