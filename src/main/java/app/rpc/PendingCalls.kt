/*
 * Keeps entries in a LinkedHashSet, so duplicates are dropped and insertion order is kept.
 */
package app.rpc

import java.util.LinkedHashSet

public class PendingCalls {
  public val entries: LinkedHashSet<Any> = LinkedHashSet<Any>()
}
