/*
 * Declares how a page shows an error, a plain message and its title.
 */
package app.cms

internal interface PageTitleView {
    fun showError(message: String)
    fun showMessage(message: String)
    fun setTitle(title: String)
}
