package com.torlanix

/** After the screen's language changed, the title follows the new language. */
class LanguageChangeCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.setTitle(R.string.app_name)
    }
}
