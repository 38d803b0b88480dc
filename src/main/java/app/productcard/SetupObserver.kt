/*
 * Passes each new ItemInfo to the setup of the bound card view.
 */
package app.productcard

import androidx.lifecycle.Observer
import productinfo.ItemInfo

class SetupObserver(private val owner: ProductItemBinder) : Observer<ItemInfo> {
    override fun onChanged(info: ItemInfo) {
        (owner.view as ProductCardComponent).setup(info)
    }
}
