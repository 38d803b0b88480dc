package app.menu

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

/** A toolbar menu item with its action provider and the icon inside its action view. */
interface MenuItemWrapper {
    val actionProvider: ActionProvider?
    val icon: View?

    fun getMenuItem(): MenuItem
}
