/*
 * One shared MessagingModule instance, declared as an object with no members.
 */
package messaging.modules

internal object DefaultModule : MessagingModule
