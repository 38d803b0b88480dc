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
    val enableConversationFieldValidator: Boolean = false,
    // Read by the conversation screen's InputStateUpdate; no other file names it.
    val isAttachmentsEnabled: Boolean = false,
)

/** The conversation screen and the conversations list name the flags FeatureFlags; one class. */
typealias FeatureFlags = FeatureFlagManager
