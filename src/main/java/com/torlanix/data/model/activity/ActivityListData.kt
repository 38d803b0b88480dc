package com.torlanix.data.model.activity

/** One of the shop's activities (events) as the side menu lists it. */
data class ActivityListData(
    val activityId: String,
    val activityName: String?,
    val picUrl: String? = null,
)
