package main

import com.torlanix.graphql.api.GetCmsHeaderQuery
import io.reactivex.functions.Function

/** The title of the shop's CMS header; empty when it has none. */
object CmsHeaderMapper : Function<GetCmsHeaderQuery.Data, String> {
    override fun apply(data: GetCmsHeaderQuery.Data): String = data.cmsHeader?.title?.trim().orEmpty()
}
