package popup

import android.widget.PopupWindow

/** A screen that shows a popup window; the shared dialog listener's second case closes it. */
interface PopupOwner {
    val popupWindow: PopupWindow?
}
