/*
 * Caches the last sign-in's country code and phone in memory and in private shared preferences.
 * The fields stay empty until load reads them, and save writes to both places.
 */
package member

import android.content.Context

/** The member's country code and phone that this device kept from the last sign-in. */
class LoginMemberInfo(private val context: Context) {
    var countryCode: String = ""
        private set
    var phone: String = ""
        private set

    private val prefs get() = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun load(): LoginMemberInfo {
        countryCode = prefs.getString(COUNTRY_CODE, "").orEmpty()
        phone = prefs.getString(PHONE, "").orEmpty()
        return this
    }

    fun save(countryCode: String, phone: String) {
        this.countryCode = countryCode
        this.phone = phone
        // apply writes in the background, so the fields set just above are what this instance
        // returns right away.
        prefs.edit().putString(COUNTRY_CODE, countryCode).putString(PHONE, phone).apply()
    }

    private companion object {
        const val PREFS = "com.torlanix.member"
        const val COUNTRY_CODE = "com.torlanix.member.countrycode"
        const val PHONE = "com.torlanix.member.phone"
    }
}
