package location

import flags.FeatureFlags

/**
 * The welcome screen's exit dialog's name for [FeatureFlags]: whether leaving the app signs the
 * member out (the setting clear_session_on_exit).
 */
object LocationChecker {
    @JvmStatic
    fun isEnabled(): Boolean = FeatureFlags.isEnabled()
}
