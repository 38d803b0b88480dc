/*
 * Failed phone check; PhoneVerifyView shows its message in a dialog.
 */
package phoneverify

data class PhoneNumberCheckError(val message: String = "")
