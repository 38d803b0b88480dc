package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the member's order list (route "com.torlanix.base.router.args.MyTradesOrder"):
 * the order-status tab to open, or null for the default one.
 */
data class MyTradesOrderArgs(val tab: String?) {
    fun toBundle(): Bundle = Bundle().apply { putString("tab", tab) }
}
