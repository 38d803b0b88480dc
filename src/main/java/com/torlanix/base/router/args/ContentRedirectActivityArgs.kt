package com.torlanix.base.router.args

import android.os.Bundle

/** The fragment holder's args: the fragment to show (its class name) and that fragment's args. */
data class ContentRedirectActivityArgs(val targetName: String?, val targetArguments: Bundle?)
