/*
 * The scan result screen's args: the scanned barcode text.
 */
package com.torlanix.base.router.args

data class ScanResultActivityArgs(val barcode: String)
