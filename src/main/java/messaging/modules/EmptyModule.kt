/*
 * A MessagingModule with no members; each constructor call gives a distinct instance.
 */
package messaging.modules

internal class EmptyModule : MessagingModule
