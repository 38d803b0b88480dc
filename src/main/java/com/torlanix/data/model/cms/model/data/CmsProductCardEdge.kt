package com.torlanix.data.model.cms.model.data

/** How a CMS product card draws its picture: height over width (1.0: square). */
data class CmsProductCardEdge(val heightWidthRatio: Double)
