/*
 * Value type of four strings; every field defaults to empty when omitted.
 */
package app.wallet.ui

data class AddCardEntry(val title: String = "", val provider: String = "", val payType: String = "", val code: String = "")
