package modules

/** A module's setting: on or off, and the name it shows under. */
data class ModuleSetting(val isEnabled: Boolean, val displayName: String)
