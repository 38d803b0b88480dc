/*
 * Groups subscribe parameters: target event names, defaulting to the single entry "*", and an
 * optional sender.
 */
package com.quasatra.app.morpheus.core.eventbus

/**
 * メソッドsubscribeWithChannelに渡すパラメータ群
 */

data class SubscribeOption(
    val targetEvents: List<String> = listOf("*"),
    val from: String? = null
) {
    companion object {
        /**
         * Keeps the default "*" targets and sets only from.
         */
        fun createDefault(from: String?): SubscribeOption {
            return SubscribeOption(from = from)
        }
    }
}
