package main

import androidx.lifecycle.Observer
import com.torlanix.MainActivity

/** Keeps the main screen's sign-in state in step with the account. */
class MemberEventObserver(private val activity: MainActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.loginState.isLoggedIn = value
    }
}
