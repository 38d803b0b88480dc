package com.torlanix.module.shoppingcart.ui.payready

import androidx.fragment.app.Fragment

/**
 * The shopping cart's pay-ready step. The app's code holds only its dialogs' listeners
 * (webaction.PayReadyDialogClickListener, brivanor.cardbind); the screen itself is not part of it.
 */
class TaiwanPayReadyFragment : Fragment() {
    companion object {
        @JvmField
        var initFlag: Int = 0
    }
}
