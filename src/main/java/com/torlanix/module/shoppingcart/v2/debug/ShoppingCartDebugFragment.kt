/*
 * Shows a bottom sheet for ShoppingCartV2Activity. onCreateView builds a ShoppingCartDebugView,
 * and onViewCreated binds it through DebugViewBinder to the activity's live logText and to the
 * page URL as read once at binding time.
 */
package com.torlanix.module.shoppingcart.v2.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import shoppingcart.debug.DebugViewBinder
import shoppingcart.debug.ShoppingCartDebugView
import shoppingcart.ui.CurrentUrlReference

/** The web cart's debug sheet: its page's loading log and the cookie checker of its URL (ShoppingCartDebugView). */
class ShoppingCartDebugFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ShoppingCartDebugView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the sheet is shown over any other activity.
        val cart = requireActivity() as ShoppingCartV2Activity
        // The URL is wrapped in a new MutableLiveData, so it keeps the value from binding time and
        // does not follow later navigation.
        DebugViewBinder(this, cart.logText, MutableLiveData(CurrentUrlReference(cart.webViewController)()))(view as ShoppingCartDebugView)
    }
}
