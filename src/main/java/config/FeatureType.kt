package config

/** Features a shop can switch on, named as in res/values/settings.xml (feature_NAME). */
enum class FeatureType {
    ECoupon,
    LocationMember,
}
