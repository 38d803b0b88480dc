package ne

/**
 * Empty instance that the settings providers receive and keep.
 */
class SettingsModule
