package app.messaging.di

import messaging.modules.MessagingModule

/** The conversations list's part of the messaging set-up: its storage providers take it. */
object ConversationsListModule : MessagingModule
