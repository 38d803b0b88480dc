/*
 * List item of type 2 that keeps only the list position it fills in for.
 */
package app.category.items

import salepagecard.SalePageCardData

class PlaceholderItem(val position: Int) : CategoryItem<SalePageCardData> {
    init {
        SalePageCardData(
            0, null, null, true, null, null, null, false, null, null, null, null, 0, null, null, false, null,
            false, false, null
        )
    }

    override val type: Int = 2
}
