/*
 * Bundles the verify-code text, an optional error type and the change and verify callbacks; the
 * defaults give an empty field.
 */
package app.wallet.ui

data class VerifyCodeFieldState(
    val verifyCode: String = "",
    val errorCodeMessageType: ErrorCodeMessageType? = null,
    val onVerifyCodeChange: (String) -> Unit = StringIgnoreLambda,
    val verify: () -> Unit = {}
)
