/*
 * Observes wallet error events and turns each one into a message on the StoredValueFragment.
 * Transaction verification failures become an inline error, and the other handled types open a
 * dialog through showMessageDialog with fragment strings, an icon id and an optional dismiss
 * action. A null event does nothing, and error types without a branch are ignored. Only the two
 * system error branches pass walletErrorCode on, through appendCardInfo, into the dialog text.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ErrorType
import com.garravio.sdk.wallet.StoredValueFragment

class ErrorEventHandler(
    private val fragment: StoredValueFragment
) : (WalletErrorInfo<*>?) -> Unit {

    override fun invoke(errorInfo: WalletErrorInfo<*>?) {
        if (errorInfo != null) {
            // The cast throws ClassCastException when info is not an ErrorType, so only ErrorType
            // values may be sent here.
            val errorType = errorInfo.info as ErrorType
            val walletErrorCode = errorInfo.walletErrorCode
            when (errorType) {
                // Shown through the fragment's own showErrorMessage instead of a dialog, with no
                // title or dismiss action.
                ErrorType.TransactionVerifyError -> {
                    val desc = this.fragment.getString(
                        StringIds.dialog_transaction_verfiy_error_desc
                    )
                    this.fragment.showErrorMessage(desc)
                }
                // Dismissing this dialog runs StoredValueRefreshLambda on the same fragment.
                ErrorType.CodeExpired -> {
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // when the event arrives, and the same holds for every dialog branch.
                    showMessageDialog(
                        activity = this.fragment.requireActivity(),
                        title = this.fragment.getString(
                            StringIds.pay_offline_code_expired_title
                        ),
                        desc = this.fragment.getString(
                            StringIds.pay_offline_code_expired_desc
                        ),
                        textId = null,
                        onDismissAction = StoredValueRefreshLambda(this.fragment),
                        iconId = 4
                    )
                }
                // Method, feature and temporary system errors share icon id 13 and close without
                // any follow-up action.
                ErrorType.MethodError -> {
                    showMessageDialog(
                        activity = this.fragment.requireActivity(),
                        title = null,
                        desc = this.fragment.getString(
                            StringIds.dialog_desc_method_error
                        ),
                        textId = null,
                        onDismissAction = null,
                        iconId = 13
                    )
                }
                ErrorType.FeatureError -> {
                    showMessageDialog(
                        activity = this.fragment.requireActivity(),
                        title = null,
                        desc = this.fragment.getString(
                            StringIds.dialog_desc_feature_error
                        ),
                        textId = null,
                        onDismissAction = null,
                        iconId = 13
                    )
                }
                // The description gets the error code appended by appendCardInfo, and
                // walletErrorCode may be null here.
                ErrorType.SystemTempError -> {
                    showMessageDialog(
                        activity = this.fragment.requireActivity(),
                        title = null,
                        desc = appendCardInfo(
                            s = this.fragment.getString(
                                StringIds.error_dialog_system_description
                            ),
                            cardIdentifier = walletErrorCode
                        ),
                        textId = null,
                        onDismissAction = null,
                        iconId = 13
                    )
                }
                // Same text as the temporary case, but dismissing runs SystemErrorAction, which
                // finishes the activity with the SystemError category.
                ErrorType.SystemFatalError -> {
                    showMessageDialog(
                        activity = this.fragment.requireActivity(),
                        title = null,
                        desc = appendCardInfo(
                            s = this.fragment.getString(
                                StringIds.error_dialog_system_description
                            ),
                            cardIdentifier = walletErrorCode
                        ),
                        textId = null,
                        onDismissAction = SystemErrorAction,
                        iconId = 5
                    )
                }
                // Only QR code errors and expired codes get a title, and dismissing this one runs
                // QrCodeErrorAction.
                ErrorType.QRCodeError -> {
                    showMessageDialog(
                        activity = this.fragment.requireActivity(),
                        title = this.fragment.getString(
                            StringIds.dialog_qr_code_error_title
                        ),
                        desc = this.fragment.getString(
                            StringIds.dialog_qr_code_error_desc
                        ),
                        textId = null,
                        onDismissAction = QrCodeErrorAction,
                        iconId = 4
                    )
                }
                else -> Unit
            }
        }
    }

}
