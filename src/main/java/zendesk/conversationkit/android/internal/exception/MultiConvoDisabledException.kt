/*
 * Signals an action that needs multiple conversations while they are disabled.
 */
package zendesk.conversationkit.android.internal.exception

class MultiConvoDisabledException : IllegalStateException("Multiple conversations are not enabled")
