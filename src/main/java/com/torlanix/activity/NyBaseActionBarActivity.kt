package com.torlanix.activity


/** Base of the app's screens that show the action bar. */
open class NyBaseActionBarActivity : NyActionBarActivity()
