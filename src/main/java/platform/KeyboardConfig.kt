package platform

/** Whether a submitted search hides the soft keyboard: it does, as on a phone's search field. */
object KeyboardConfig {
    @JvmStatic
    fun shouldHideKeyboard(): Boolean = true
}
