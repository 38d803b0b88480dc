package main

import manager.MemberManager

/** Whether a member is signed in on the main screen. */
class LoginState {
    var isLoggedIn: Boolean = MemberManager.isLoggedIn()
}
