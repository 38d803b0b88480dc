package main

import com.torlanix.MainActivity

/** The main screen's features. */
class MainFeature(val activity: MainActivity)
