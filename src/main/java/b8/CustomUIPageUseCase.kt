package b8

import com.apollographql.apollo.api.Input
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery
import t3.executeQuery

/** The shop's custom UI pages (the custom UI query). */
class CustomUIPageUseCase {
    /** The page of [screen] of type [page]; fails when the shop has none. */
    suspend fun getPageData(screen: CustomUIScreenType, page: CustomUIPageType): CustomUIPageDataWrapper {
        val query = Android_getCustomUIQuery(
            AppConfig.shopId(), AppConfig.getVersionName(), screen.screenType, Input.fromNullable(page.value)
        )
        val found = executeQuery(query)?.data?.customUI?.page?.firstOrNull { it?.pageType == page.value }
            ?: throw NoSuchElementException("no custom UI page ${page.value} of ${screen.name}")
        return CustomUIPageDataWrapper(found.pageType, found.section.orEmpty().filterNotNull())
    }
}
