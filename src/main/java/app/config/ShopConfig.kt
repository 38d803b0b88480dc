package app.config

import com.torlanix.base.config.AppConfig

/** The shop's settings, under the name the code page's confirm reads them by. */
typealias ShopConfig = AppConfig
