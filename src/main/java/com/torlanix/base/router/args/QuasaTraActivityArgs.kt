/*
 * The design-cloud (QuasaTra) screen's args: the URL it loads.
 */
package com.torlanix.base.router.args

data class QuasaTraActivityArgs(val url: String)
