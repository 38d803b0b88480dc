/*
 * Maps a list index to that NavigationItem's id; an index outside the list throws.
 */
package app.navigation.lambdas

import app.navigation.NavigationItem

internal class ItemIdAccessor(private val items: List<NavigationItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index].id
}
