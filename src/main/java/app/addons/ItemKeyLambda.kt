/*
 * Uses the product id as the lazy row key and ignores the item's index.
 */
package app.addons

import app.addtocart.ListItem

internal val ItemKeyLambda = { _: Int, item: ListItem -> item.id }
