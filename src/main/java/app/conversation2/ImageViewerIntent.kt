/*
 * Wraps an Intent that opens ImageViewerActivity from the conversation activity, storing the given
 * credentials string on it at construction.
 */
package app.conversation2

import android.content.Intent
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

class ImageViewerIntent {
    val intent: Intent

    constructor(
            context: ConversationActivity,
            credentials: String
    ) {
        intent = Intent(
                context,
                ImageViewerActivity::class.java
        )

        intent.credentials = credentials
    }
}
