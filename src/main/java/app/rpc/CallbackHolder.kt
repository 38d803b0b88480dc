/*
 * Contract for any object that exposes its PendingCalls collection.
 */
package app.rpc

public interface CallbackHolder {
  public val pendingCalls: PendingCalls
}
