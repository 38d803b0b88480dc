package messaging.modules

/** A part of the messaging screens' set-up that the app can give in place of the default one. */
interface MessagingModule
