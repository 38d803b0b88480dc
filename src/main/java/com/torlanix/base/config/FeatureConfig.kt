package com.torlanix.base.config

import app.activity.handlers.AppGlobals
import com.torlanix.R

/** Remote feature switches; flagEnabled: the side menu loads the shop's CMS menu (setting cms_sidebar_enabled). */
class FeatureConfig private constructor() {
    fun flagEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.cms_sidebar_enabled)

    companion object {
        private val instance = FeatureConfig()

        @JvmStatic
        fun get(): FeatureConfig = instance
    }
}
