/*
 * Passes the product fixed at construction to the callback on each click; a null callback ignores
 * clicks.
 */
package app.productcard2

import android.view.View
import app.model.builder.MetaDataHolder

class ProductClickListener(
    private val product: MetaDataHolder,
    private val callback: ((MetaDataHolder) -> Unit)?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        callback?.invoke(product)
    }
}
