/*
 * Maps any error code string to SystemError, whatever its value.
 */
package app.wallet.ui

object SystemErrorMapperLambda : (String) -> SystemErrorKind {
    override fun invoke(it: String): SystemErrorKind {
        return SystemErrorKind.SystemError
    }
}
