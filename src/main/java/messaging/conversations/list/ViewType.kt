/*
 * Row kinds; their ordinals serve as the adapter's view type integers.
 */
package messaging.conversations.list

internal enum class ViewType {
    CONVERSATION,
    LOAD_MORE
}
