/*
 * Kinds of authentication page, each tied to the string that names it.
 */
package navigation

enum class AuthPageType(val value: String) {
    Register("Register"),
    CellPhoneVerify("CellPhoneVerify"),
    ResetPassword("ResetPassword"),
    BindPhone("BindPhone"),
    Unknown("");

    companion object {

        @JvmStatic
        fun from(v: String) = values().firstOrNull {
            it.value == v
        } ?: Unknown
    }
}
