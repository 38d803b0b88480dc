/*
 * Transition block that adds one fixed flag value; hideKeyboardAndNavigate applies it.
 */
package com.torlanix.activity

import transition.ActivityTransitionScope

internal val BackStackFlags: ActivityTransitionScope.() -> Unit = {
    addFlags(8519680)
}
