package paytype

/** Stands in for a shop's setting of one pay type: the Android app that pays with it. */
class PayTypeSetting(private val appPackageName: String) {
    fun getAppPackageName(): String = appPackageName
}
