package com.torlanix.base.config

import app.activity.handlers.AppGlobals
import com.torlanix.R

/**
 * The shop's settings (res/values/settings.xml): which shop the app serves and where its backend is.
 */
object AppConfig {
    /** The settings in use. */
    @JvmStatic
    fun current(): AppConfig = this

    /** Checks that the settings can be read: the application has started. */
    @JvmStatic
    fun prepare() {
        checkNotNull(AppGlobals.context) { "AppConfig read before the application started" }
    }

    @JvmStatic
    fun getShopId(): Int = AppGlobals.context.resources.getInteger(R.integer.shop_id)

    /** Base URL of the REST API, ending in a slash. */
    @JvmStatic
    fun getApiBaseUrl(): String = AppGlobals.context.getString(R.string.api_base_url)

    /** URL of the GraphQL endpoint. */
    @JvmStatic
    fun getGraphqlUrl(): String = AppGlobals.context.getString(R.string.graphql_url)
}
