package zendesk.android.events

import zendesk.conversationkit.android.ConversationKitEvent

/** What the messaging client tells its listeners: events.EventListener takes the client's events. */
typealias ZendeskEvent = ConversationKitEvent
