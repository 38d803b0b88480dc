package com.torlanix.activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's screens with a toolbar as their action bar. */
abstract class NyActionBarActivity : AppCompatActivity() {
    fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }
}
