/*
 * Builds the settings screen in code as a vertical list of text rows, one per setting whose
 * resource flag is on, each paired with the class name of the fragment it opens. A tap turns that
 * name into a sidebar fragment route with an empty Bundle and navigates from the row's context.
 */
package com.torlanix.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.routing.RouteTargetFragment
import app.settings.item.SettingItem
import app.settings.item.TitleOnlyItem
import com.torlanix.R
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.torraRio.TorraRioFragment
import sidebaritem.SidebarItem

/**
 * The settings screen (the side menu's settings row): a row each (TitleOnlyItem) for the language and
 * the currency when the shop has them on, a tap opening its switch.
 */
class SettingsFragment : RouteTargetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val rows = ArrayList<Pair<SettingItem, String>>()
        // Rows appear in this order, language before currency; with both flags off the list is an
        // empty layout.
        if (resources.getBoolean(R.bool.switch_lang_enabled)) {
            rows.add(TitleOnlyItem().apply { title = getString(R.string.sidebar_item_language) } to SwitchLangFragment::class.java.name)
        }
        if (resources.getBoolean(R.bool.torrario_enabled)) {
            rows.add(TitleOnlyItem().apply { title = getString(R.string.sidebar_item_currency) } to TorraRioFragment::class.java.name)
        }
        return LinearLayout(context).apply {
            id = R.id.settings_list
            orientation = LinearLayout.VERTICAL
            // 16 dp in pixels, e.g. a density of 2.0 gives 32 px of padding on each side.
            val pad = (16 * resources.displayMetrics.density).toInt()
            rows.forEach { (item, target) ->
                addView(TextView(context).apply {
                    text = item.title
                    setPadding(pad, pad, pad, pad)
                    // Zero means no icon, so the start drawable is set only when the item has one.
                    if (item.iconRes != 0) setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
                    setOnClickListener { SidebarItem.fragmentRoute(target, Bundle()).navigate(it.context, null) }
                })
            }
        }
    }
}
