package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The checkout list's row of credit-card brands: a plain LinearLayout that holds the wrapping
 * flexbox which `shoppingcart.checkout.creditcard.CreditCardBrandLayout` adds to it.
 */
class CreditCardBrandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
