package com.torlanix.data.model.cms.model

/** A CMS page as the server gives it: GET api/shops/{shopId}/cms/pages/{pageId}. */
data class CmsPageResponse(val data: CmsPage?)

data class CmsPage(
    val pageId: Int,
    val title: String?,
    val description: String?,
    val topMessage: String?,
    val memberCollectionIds: List<String>?,
    val modules: List<CmsModule>?,
)

/** One module of a page: GET api/shops/{shopId}/cms/pages/{pageId}/modules/{uuid} gives it alone. */
data class CmsModule(
    val uuid: String,
    val type: String?,
    val title: String?,
    val text: String?,
)

data class CmsModuleResponse(val data: CmsModule?)
