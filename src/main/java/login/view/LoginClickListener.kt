package login.view

import android.view.View

/** The sign-in page's "log in" button (index 0, the only one the first commit passes): checks the entered phone. */
class LoginClickListener(private val view: LoginMainView, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        view.presenter.checkPhone()
    }
}
