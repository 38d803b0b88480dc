/*
 * Phone check result whose fields PhoneVerifyView passes into the auth route.
 */
package phoneverify

data class PhoneCheckSuccess(
    val phone: String,
    val countryCode: String,
    val aliasCode: String,
    val countryProfileId: Int,
    val isSmsOutOfLimit: Boolean
)
