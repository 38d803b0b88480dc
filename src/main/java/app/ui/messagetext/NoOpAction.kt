/*
 * Shared empty callback used as MessageText's default onClick.
 */
package app.ui.messagetext

internal val NoOpAction: () -> Unit = {}
