package com.torlanix.module.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import com.torlanix.base.router.LoginInterceptor

/**
 * The sign-in route's host: it shows the sign-in page ([LoginMainFragment], the first commit's
 * LoginMainView) in its content; the flow's pages (password, verification, registration) open in
 * the same content, so the route that asked for sign-in ([LoginInterceptor.NEXT_ROUTE]) goes on from
 * here once a page signs the member in.
 */
class LoginMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.login_main_title)
        setContentView(R.layout.login_main_activity)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.login_main_container, LoginMainFragment())
                .commitNow()
        }
    }
}
