/*
 * Shows a popup ad dialog for the given state. It records the ad id and show time in preferences
 * and passes the ad data as a parcelable argument. The dialog is stored on the activity, and the
 * activity's action is cancelled when the dialog's listener fires.
 */
package app.activity.handlers

import android.os.Bundle
import com.torlanix.MainActivity
import com.torlanix.popupad.PopupAd
import prefs.PopupAdPrefs

class PopupAdShowLambda(private val activity: MainActivity) : Function1<PopupAdDialogState, Unit> {
    override fun invoke(state: PopupAdDialogState) {
        // Takes the state's first component, the ad data being shown.
        val (wrapper) = state
        val popupAdPref = PopupAdPrefs.getInstance(activity)
        popupAdPref.popupAdId = wrapper.id
        popupAdPref.lastShowTime = System.currentTimeMillis()
        // Each show lowers the stored count by one; for example, 3 becomes 2.
        popupAdPref.popupAdShowCount = popupAdPref.popupAdShowCount - 1
        val bundle = Bundle()
        bundle.putParcelable("arg_popup_ad_data", wrapper)
        val popupAd = PopupAd()
        popupAd.arguments = bundle
        activity.popupAd = popupAd
        popupAd.listener = ActionControllerLambda(activity)
        activity.popupAd?.show(activity.supportFragmentManager, "")
    }
}
