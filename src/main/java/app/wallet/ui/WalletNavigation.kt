package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** How [showFragment] puts a wallet page into the host's content view. */
enum class NavigationStrategy {
    AddStack,
    Replace,
    PopStackAndAdd,
    PopStack,
}

/** The name the wallet's pages use for [NavigationStrategy]. */
typealias TransitionType = NavigationStrategy

/** One page change of [showFragment]; the first commit's [FragmentAnimation] sets no animation (-1). */
class FragmentRequest(
    val containerId: Int,
    val fragment: Fragment,
    val bundle: Bundle,
    val strategy: NavigationStrategy,
    val popToMatchedBackStackTag: String?,
) {
    val animations: FragmentAnimation = FragmentAnimation()
}

/** Shows a wallet dialog once: a dialog already showing under the tag, or a saved state, skips it. */
object DialogLauncher {
    fun show(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) {
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(tag) != null) return
        dialog.show(fragmentManager, tag)
    }
}

/** The button action of a wallet message dialog, run with the dialog's activity. */
class ClickListenerAdapter(private val onClick: (FragmentActivity) -> Unit) {
    fun onClick(activity: FragmentActivity) = onClick.invoke(activity)
}

/** Why a verification failed; the errors that leave no way on end the wallet screen. */
enum class VerifyErrorType(val action: (FragmentActivity) -> Unit) {
    Restricted({ it.setResultAndFinish(com.garravio.sdk.wallet.ErrorCategory.Cancel) }),
    TempRestricted({ it.setResultAndFinish(com.garravio.sdk.wallet.ErrorCategory.Cancel) }),
    UserStatusIncorrect({ it.setResultAndFinish(com.garravio.sdk.wallet.ErrorCategory.Cancel) }),
    UserVerifyFail({ it.setResultAndFinish(com.garravio.sdk.wallet.ErrorCategory.Cancel) }),
    SystemError({}),
    SystemFatalError({ it.setResultAndFinish(com.garravio.sdk.wallet.ErrorCategory.SystemError) });

    companion object {
        fun from(code: VerifyResponseCode): VerifyErrorType = when (code) {
            VerifyResponseCode.VerifiedCodeRestricted -> Restricted
            VerifyResponseCode.VerifiedCodeTempRestricted -> TempRestricted
            VerifyResponseCode.UserStatusIncorrect -> UserStatusIncorrect
            VerifyResponseCode.SystemError -> SystemError
        }
    }
}

/** Why a passcode was refused; a wrong or weak passcode can be entered again. */
enum class BackButtonAction(val action: (FragmentActivity) -> Unit) {
    PasscodeIncorrect({}),
    PasscodeConfirmedIncorrect({}),
    PasscodeInvalid({}),
    UserStatusIncorrect({ it.setResultAndFinish(com.garravio.sdk.wallet.ErrorCategory.Cancel) }),
    UncaughtError({ it.setResultAndFinish(com.garravio.sdk.wallet.ErrorCategory.Cancel) }),
}

/** The name the grant pieces use for [BackButtonAction]. */
typealias GrantError = BackButtonAction

/** [showFragment] with no arguments unless given. */
fun FragmentActivity.showFragmentWithDefaults(fragment: Fragment, args: Bundle? = null, transitionType: TransitionType) =
    showFragment(fragment, args ?: Bundle(), transitionType)
