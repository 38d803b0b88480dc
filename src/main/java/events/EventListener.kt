/*
 * A single-method callback for ZendeskEvent notifications, meant to be called on the main thread.
 */
package events

import androidx.annotation.MainThread
import zendesk.android.events.ZendeskEvent

public fun interface EventListener {

    @MainThread
    public fun onEvent(event: ZendeskEvent)
}
