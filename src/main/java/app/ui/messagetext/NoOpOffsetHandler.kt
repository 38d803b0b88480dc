/*
 * Shared empty link handler used as MessageText's default onLinkTap, which ignores every action.
 */
package app.ui.messagetext

import linkactions.LinkTapAction

internal val NoOpOffsetHandler: (LinkTapAction) -> Unit = {}
