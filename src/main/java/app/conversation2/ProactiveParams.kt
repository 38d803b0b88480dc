/*
 * Mutable holder for two nullable Int values, both null until set.
 */
package app.conversation2

data class ProactiveParams(
    var proactiveNotificationId: Int? = null,
    var hasSendReferralInfo: Int? = null
)
