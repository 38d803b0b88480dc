package com.torlanix.activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's screens that show the action bar. */
open class NyBaseActionBarActivity : AppCompatActivity()
