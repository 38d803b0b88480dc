package com.torlanix.navigationpage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The navigation page that a drawer screen's menu icon opens: the side menu (NavigationPageFragment). */
class NavigationPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NavigationPageFragment(), "NavigationPageFragment")
                .commitNow()
        }
    }
}
