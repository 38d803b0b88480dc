/*
 * A plain Throwable whose message holds the text of a reported log entry.
 */
package shoppingcart.debug

internal class LogFilterException(message: String) : Throwable(message)
