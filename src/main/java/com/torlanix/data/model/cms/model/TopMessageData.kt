package com.torlanix.data.model.cms.model

/** The message a CMS page shows above its modules. */
data class TopMessageData(
    val text: String,
)
