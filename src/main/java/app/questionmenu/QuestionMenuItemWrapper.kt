/*
 * Adapts a MenuItem to MenuItemWrapper, exposing its question action provider and its icon view.
 * Both are looked up again on each access, so they reflect the item's current state.
 */
package app.questionmenu

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import app.menu.MenuItemWrapper
import com.torlanix.base.menu.questionview.QuestionActionProvider

@StabilityInferred(parameters = 0)
class QuestionMenuItemWrapper(private val menuItem: MenuItem) : MenuItemWrapper {
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? QuestionActionProvider

    override val icon: View?
        get() = menuItem.actionView?.findViewById<ImageView>(QuestionMenuIds.questionIconId)

    override fun getMenuItem(): MenuItem {
        return menuItem
    }

}
