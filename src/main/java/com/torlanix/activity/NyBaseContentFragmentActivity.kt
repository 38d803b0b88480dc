package com.torlanix.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.torlanix.R

/** A screen that shows one fragment, the one [createFragment] makes, as its content. */
abstract class NyBaseContentFragmentActivity : NyBaseActionBarActivity() {
    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_frame })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, createFragment()).commit()
        }
    }
}
