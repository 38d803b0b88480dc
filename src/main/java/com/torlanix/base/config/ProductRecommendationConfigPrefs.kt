package com.torlanix.base.config

import android.content.Context
import json.GsonProvider

/** The shop's product-recommendation settings, kept as the JSON the server gave. */
class ProductRecommendationConfigPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.productRecommendationConfig", Context.MODE_PRIVATE)

    /** The kept settings; empty when none are kept. */
    fun getConfig(): Config =
        prefs.getString("config", null)?.let { GsonProvider.gson.fromJson(it, Config::class.java) } ?: Config(null)

    fun setConfig(config: Config) {
        prefs.edit().putString("config", GsonProvider.gson.toJson(config)).apply()
    }

    data class Config(val data: Data?)
    data class Data(val isEnable: Boolean?, val page: Page?)
    data class Page(val searchResultPage: PageSetting?)
    data class PageSetting(val placement: Placement?)
    data class Placement(val recommendationA: Recommendation?)
    data class Recommendation(val isEnable: Boolean?, val sourceType: String?)
}
