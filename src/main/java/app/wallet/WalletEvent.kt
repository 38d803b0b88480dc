/*
 * Lists wallet events: a redirect, a duplicated login and four payment outcomes.
 */
package app.wallet

enum class WalletEvent{
    Redirect,
    DuplicatedLogin,
    PayResultFail,
    PayResultError,
    PayResultTimeout,
    PayResultSuccess;

    companion object
}
