package com.torlanix.productcard.view.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/** A product card's favourite button: checked while the sale page is a favourite. */
class ProductCardFavButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {
    // The card's binder flips the state itself when tapped, before it asks the server.
    override fun toggle() = Unit
}
