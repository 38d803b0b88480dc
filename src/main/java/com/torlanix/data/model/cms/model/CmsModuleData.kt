package com.torlanix.data.model.cms.model

/** A module's content as the server gives it: its title and its text. */
data class CmsModuleData(
    val title: String?,
    val text: String?,
)
