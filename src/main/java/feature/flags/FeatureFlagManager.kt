package feature.flags

/**
 * All flags default to false, so any flag left unset means disabled.
 */
data class FeatureFlagManager(
    val hipaaAttachmentFlag: Boolean = false,
    val isMultiConvoEnabled: Boolean = false,
    val canUserCreateMoreConversations: Boolean = false,
    val isVelveLorBackButtonEnabled: Boolean = false,
    val enableDeclarativeMode: Boolean = false,
    val enableConversationFieldValidator: Boolean = false
)
