/*
 * Empty interface with no members; NoTagState implements it.
 */
package app.wallet.ui;

public interface OptionalTag {}
