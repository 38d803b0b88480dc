package app.settings.item

/** A row of the settings screen: its icon (0: none), title, summary, kind ([type]) and switch state. */
interface SettingItem {
    val iconRes: Int
    val title: String
    val summary: String
    fun setSummary(summary: String)
    val type: Int
    val isChecked: Boolean
    fun setChecked(checked: Boolean)
}
