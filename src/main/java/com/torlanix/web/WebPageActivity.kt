package com.torlanix.web

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R

/** A web route's screen: a [WebPageFragment] showing the page that the intent's args name. */
abstract class WebPageActivity : AppCompatActivity() {
    /** The page that the route's args (the intent's extras) name. */
    abstract fun page(extras: Bundle): WebPageFragment.Page

    val fragment: WebPageFragment?
        get() = supportFragmentManager.findFragmentById(R.id.web_page_container) as? WebPageFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.web_page_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.web_page_container, WebPageFragment.newInstance(page(intent.extras ?: Bundle())))
                .commitNow()
        }
    }
}
