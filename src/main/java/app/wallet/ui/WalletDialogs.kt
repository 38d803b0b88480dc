/*
 * Builds the wallet screens' message dialogs and handles fragment navigation and the activity
 * result. The verify and passcode dialogs map an error type to a title and message pair. They then
 * pass both to showMessageDialog, which fills in an ErrorDialogFragment2 and shows it under the
 * "wallet.error" tag. The dialog's button runs the type's action on the activity.
 * setResultAndFinish ends the activity, and the error types' actions can route through it.
 */
package app.wallet.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garravio.sdk.wallet.CardIdentifier
import com.garravio.sdk.wallet.CardNumberErrors
import com.garravio.sdk.wallet.ErrorCategory
import com.garravio.sdk.wallet.ErrorDialogFragment2
import common.ContentIds
import common.StringIds

fun FragmentActivity.showMessageDialog(
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
    onClick: (FragmentActivity) -> Unit = {}
) {
    ErrorDialogFragment2().apply {
        this.title = title
        this.message = message
        this.buttonText = buttonText
        listener = ClickListenerAdapter(onClick)
    }.let { dialog ->
        DialogLauncher.show(dialog, supportFragmentManager, "wallet.error")
    }
}

/**
 * The message dialog in the form the stored-value page's error handler calls it: [textId] names
 * the button's text, [onDismissAction] runs when it is closed. The dialog shows no icon, so
 * [iconId] picks none.
 */
fun showMessageDialog(
    activity: FragmentActivity,
    title: String?,
    desc: String?,
    textId: Int?,
    onDismissAction: ((FragmentActivity) -> Unit)?,
    iconId: Int,
) = activity.showMessageDialog(title, desc, textId?.let(activity::getString), onDismissAction ?: {})

/** A pay code that can't be shown: the screen ends as a system error. */
object QrCodeErrorAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) = activity.setResultAndFinish(ErrorCategory.SystemError)
}

fun FragmentActivity.showVerifyErrorDialog(type: VerifyErrorType?, cardIdentifier: CardIdentifier?) {
    // Only Restricted has a title. A null type or any unlisted type gets the system description
    // with the card identifier appended.
    val (title, message) = when (type) {
        VerifyErrorType.Restricted -> getString(StringIds.error_dialog_verify_restricted_title) to getString(StringIds.error_dialog_verify_restricted_desc)
        VerifyErrorType.TempRestricted -> null to getString(StringIds.dialog_temp_restricted_desc)
        VerifyErrorType.UserStatusIncorrect -> null to getString(StringIds.user_status_incorrect_desc)
        VerifyErrorType.UserVerifyFail -> null to getString(StringIds.dialog_duplicated_verify_fail)
        else -> null to appendCardInfo(getString(StringIds.error_dialog_system_description), cardIdentifier)
    }
    showMessageDialog(
        title,
        message,
        onClick = { type?.action?.invoke(this) }
    )
}

fun FragmentActivity.showPasscodeErrorDialog(type: BackButtonAction, errors: CardNumberErrors?, cardIdentifier: CardIdentifier?) {
    // This when is used as a value and has no else, so every BackButtonAction case needs its own
    // branch here.
    val (title, message) = when (type) {
        BackButtonAction.PasscodeIncorrect -> null to getString(StringIds.dialog_desc_grant_incorrect)
        BackButtonAction.PasscodeConfirmedIncorrect -> null to getString(StringIds.error_dialog_passcode_incorrect_description)
        // The message is null when errors is null or when all of its checks passed.
        BackButtonAction.PasscodeInvalid -> getString(StringIds.error_dialog_passcode_invalid_title) to buildErrorMessage(errors)
        BackButtonAction.UserStatusIncorrect -> null to getString(StringIds.user_status_incorrect_desc)
        BackButtonAction.UncaughtError -> null to appendCardInfo(getString(StringIds.error_dialog_system_description), cardIdentifier)
    }
    showMessageDialog(
        title,
        message,
        onClick = { type.action(this) }
    )
}

fun FragmentActivity.showFragment(
    fragment: Fragment,
    bundle: Bundle = Bundle(),
    strategyTag: NavigationStrategy,
    popToMatchedBackStackTag: String? = null
) {
    val request = FragmentRequest(ContentIds.content_fragment, fragment, bundle, strategyTag, popToMatchedBackStackTag)

    val transaction = supportFragmentManager.beginTransaction()
    request.animations.run {
        // -1 means "no animation", so custom animations are set only if at least one of the four
        // is given.
        if (enter != -1 || exit != -1 || popEnter != -1 || popExit != -1)
            transaction.setCustomAnimations(enter, exit, popEnter, popExit)
    }
    fragment.apply {
        arguments = bundle
    }
    // Back stack entries and fragment tags both use the fragment's class name, so a later
    // PopStackAndAdd or PopStack can pop back to a screen by that name.
    when (strategyTag) {
        NavigationStrategy.AddStack -> {
            transaction.addToBackStack(fragment::class.java.name)
            transaction.replace(ContentIds.content_fragment, fragment, fragment::class.java.name)
        }
        NavigationStrategy.Replace -> {
            transaction.replace(ContentIds.content_fragment, fragment, fragment::class.java.name)
        }
        NavigationStrategy.PopStackAndAdd -> {
            // The pop is queued and runs before this transaction. A null name pops only the top
            // entry, and INCLUSIVE also removes the matched entry itself.
            supportFragmentManager.popBackStack(popToMatchedBackStackTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            transaction.addToBackStack(fragment::class.java.name)
            transaction.replace(ContentIds.content_fragment, fragment, fragment::class.java.name)
        }
        NavigationStrategy.PopStack -> {
            // PopStack pops at once and adds nothing, so the commit below commits an empty
            // transaction.
            supportFragmentManager.popBackStackImmediate(popToMatchedBackStackTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        else -> {
            // NOP
        }
    }
    // commitAllowingStateLoss still commits after the activity has saved its state, but this
    // change can then be lost on restore.
    transaction.commitAllowingStateLoss()
}

/**
 * The result code is always RESULT_OK, and the real outcome is carried as the enum's name:
 * ErrorCategory.SystemError is sent as "SystemError". url and errorMessage default to empty
 * strings.
 */
fun FragmentActivity.setResultAndFinish(code: ErrorCategory = ErrorCategory.Success, url: String = "", errorMessage: String = "") {
    val intent = Intent().apply {
        putExtra("walletResultCode", code.name)
        putExtra("walletRedirectUrl", url)
        putExtra("walletErrorMessage", errorMessage)
    }
    setResult(Activity.RESULT_OK, intent)
    finish()
}

/**
 * With type() giving "A" and value() giving 42, "desc" becomes "desc (A:42)". A null identifier
 * leaves the string unchanged.
 */
fun appendCardInfo(s: String, cardIdentifier: CardIdentifier?): String =
    s.plus(cardIdentifier?.let { " (${it.type()}:${it.value()})" } ?: "")

/**
 * Each failed check adds its message, in the order repeat, consecutive, phone. Two messages become
 * m1 + separator + "\n" + m2 + suffix, with the suffix added once at the end. If errors is null or
 * nothing failed, the result is null.
 */
fun FragmentActivity.buildErrorMessage(errors: CardNumberErrors?): String? =
    mutableListOf<String>().apply {
        errors?.let {
            if (!it.noRepeatNumber) add(getString(StringIds.error_dialog_no_repeat_number))
            if (!it.noConsecutiveNumber) add(getString(StringIds.error_dialog_no_consecutive_number))
            if (!it.noPhoneNumber) add(getString(StringIds.error_dialog_no_phone_number))
        }
    }
        .takeIf { it.isNotEmpty() }
?.joinToString(getString(StringIds.error_message_separator) + "\n", postfix = getString(StringIds.error_message_suffix))
