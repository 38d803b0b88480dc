/*
 * Fixed setting row with an icon and title; summary stays empty and checked stays false because
 * both setters ignore their input.
 */
package app.settings.item

import androidx.annotation.DrawableRes

class IconTitleItem(
    @DrawableRes override val iconRes: Int,
    override val title: String
) : SettingItem {
    override val summary: String = ""

    override fun setSummary(summary: String) {
    }

    override val type: Int = 22

    override val isChecked: Boolean = false

    override fun setChecked(checked: Boolean) {
    }
}
