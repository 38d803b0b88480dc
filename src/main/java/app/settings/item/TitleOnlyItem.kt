/*
 * Setting row with only a title and no icon; title must be assigned before it is read, or lateinit
 * throws.
 */
package app.settings.item

class TitleOnlyItem : SettingItem {
    override val summary = ""
    override fun setSummary(summary: String) {}

    override val iconRes = 0
    override lateinit var title: String
    override val type = 21
    override val isChecked = false
    override fun setChecked(checked: Boolean) {}
}
