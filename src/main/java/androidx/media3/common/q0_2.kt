/*
 * Serves as both a player event and a download error callback. Its one field a is cast to a
 * SimpleBasePlayer.State for invoke and to a ShoppingCartPresenter for onError.
 */
package androidx.media3.common

import androidx.media3.common.util.ListenerSet
import download.DownloadCallback
import app.resource.ErrorMessageFormatter
import events.EventReporter
import shoppingcart.ShoppingCartPresenter

class q0_2(@JvmField val a: Any) : ListenerSet.Event<Player.Listener>, DownloadCallback {
    override fun onError(eventId: EventReporter.EventId, error: String?, throwable: Throwable?) {
        val presenter = a as ShoppingCartPresenter
        val formattedFailure = ErrorMessageFormatter.format(eventId, error)
        // When the formatter returns null, the error is dropped with no message and no log.
        if (formattedFailure != null) {
            presenter.view.showErrorMessage(formattedFailure)
            presenter.view.logError(formattedFailure, throwable)
        }
    }

    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.G(a as SimpleBasePlayer.State, listener)
    }
}
