package main

import android.os.Bundle
import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import com.torlanix.popupad.PopupAd

/** Shows the shop's popup ad and remembers it, so it shows once; closing it ends the action. */
class PopupAdEventObserver(private val activity: MainActivity) : Observer<ActionType> {
    override fun onChanged(value: ActionType) {
        val ad = activity.actionController.popupAdData ?: return activity.cancelAction()
        activity.prefs.sharedPreferences.edit().putInt("com.torlanix.popupad.shown.id", ad.id).apply()
        val popupAd = PopupAd()
        popupAd.arguments = Bundle().apply { putSerializable("arg_popup_ad_data", ad) }
        popupAd.listener = { activity.cancelAction() }
        activity.popupAd = popupAd
        popupAd.show(activity.supportFragmentManager, "popupAd")
    }
}
