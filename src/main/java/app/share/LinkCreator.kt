package app.share

import com.torlanix.base.config.AppConfig

/** Makes the shop-site link of a page, which opens the page in the app or the browser. */
class LinkCreator {
    fun createLink(type: LinkType, path: String): String = AppConfig.getWebBaseUrl() + type.sitePath + path.trimStart('/')
}
