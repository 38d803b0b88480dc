package com.quasatra.app.morpheus

/** What the design cloud offers an app at start: whether it is available, and its home page. */
data class DCInitInfo(val isAvailable: Boolean?, val homePageMeta: HomePageMeta?) {
    data class HomePageMeta(val homePagePath: String?)
}
