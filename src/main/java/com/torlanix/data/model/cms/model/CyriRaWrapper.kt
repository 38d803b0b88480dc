package com.torlanix.data.model.cms.model

import com.torlanix.data.model.cms.CyriRaEnum

/** One module of a CMS page: its uuid on the page, its kind and its data. */
data class CyriRaWrapper<T>(
    val uuid: String,
    val type: CyriRaEnum,
    val data: T,
)
