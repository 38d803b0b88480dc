/*
 * Carries the password page's four args through a Bundle, with toBundle and fromBundle using the
 * same keys.
 */
package app.routing.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The password page's args: the checked phone with its country. */
data class PasswordArgs(val area: Int, val countryCode: String, val aliasCode: String, val phoneNumber: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("area", area)
        putString("countryCode", countryCode)
        putString("aliasCode", aliasCode)
        putString("phoneNumber", phoneNumber)
    }

    /**
     * A missing key reads back as 0 for area and as an empty string for the others, so an empty
     * bundle still gives a PasswordArgs.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordArgs = PasswordArgs(
            bundle.getInt("area"),
            bundle.getString("countryCode").orEmpty(),
            bundle.getString("aliasCode").orEmpty(),
            bundle.getString("phoneNumber").orEmpty()
        )
    }
}
