/*
 * Two-value direction of a message, inbound or outbound.
 */
package app.conversation

enum class MessageDirection {
    INBOUND,
    OUTBOUND
}
