package app.ui.click

import com.facebook.CallbackManager

/** The sign-in page's Facebook part: the callback manager that the Facebook sign-in reports its result to. */
class FbComponent {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
}
