package com.torlanix.data.model.cms.model.data

/**
 * A CMS section's spacing: its background colour ("#RRGGBB"), "custom" or the default spacing,
 * and the custom top and bottom padding as percentages of the screen's height.
 */
data class CmsSpaceInfo(
    val backgroundColor: String,
    val spacingSetting: String?,
    val paddingTop: Double?,
    val paddingBottom: Double?,
)
