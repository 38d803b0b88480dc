package app.addtocart

import android.content.DialogInterface

/** The SKU question's OK: opens the card's SKU sheet. */
class AddToCartCallback(private val view: AddToCartView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        view.vm.showSkuDialog()
    }
}
