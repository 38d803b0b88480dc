/*
 * Declares the lifecycle and refresh calls that any implementing presenter must provide.
 */
package app.cms

internal interface CmsPresenter {

    fun start()

    fun stop()

    fun refresh()

    fun cleanUp()

}
