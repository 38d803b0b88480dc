/*
 * Empty interface with no members.
 */
package app.wallet.ui;

public interface Tagged {}
