/*
 * Uses the item's title as its label, or the index when the title is null; for example, untitled
 * item 3 gives "3".
 */
package app.navigation.lambdas

import app.navigation.NavigationItem

internal object ItemLabelSelector : (Int, NavigationItem) -> String {
    override fun invoke(index: Int, item: NavigationItem): String = item.title ?: index.toString()
}
