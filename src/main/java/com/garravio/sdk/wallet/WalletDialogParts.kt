package com.garravio.sdk.wallet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.wallet.ui.ClickListenerAdapter

/** The wallet's message dialog: a title, a message and one button that runs [listener]. */
class ErrorDialogFragment2 : DialogFragment() {
    var title: String? = null
    var message: String? = null
    var buttonText: String? = null
    var listener: ClickListenerAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText ?: getString(android.R.string.ok)) { _, _ ->
                listener?.onClick(requireActivity())
            }
            .create()
}

/** Which of the passcode rules a new passcode keeps. */
data class CardNumberErrors(
    val noRepeatNumber: Boolean,
    val noConsecutiveNumber: Boolean,
    val noPhoneNumber: Boolean,
)

/** Names where an error came from; error messages end with " (type:value)". */
interface CardIdentifier {
    fun type(): String
    fun value(): Int

    /** The confirm-to-pay page's own checks. */
    enum class IdType(val code: Int) : CardIdentifier {
        MissingCode(1),
        /** The backend answered with an error code. */
        Backend(2),
        /** The backend could not be reached. */
        Connection(3);

        override fun type() = "C"
        override fun value() = code
    }

    /** A payment's outcome page: the bank's page answered an error. */
    enum class PayResult(val code: Int) : CardIdentifier {
        Failed(4);

        override fun type() = "P"
        override fun value() = code
    }

    /** The transaction check: there was no transaction to look up. */
    enum class Transaction(val code: Int) : CardIdentifier {
        Missing(5);

        override fun type() = "T"
        override fun value() = code
    }
}

/** The wallet's confirm dialog: a message, a confirm button that runs the set action, and cancel. */
class MessageDialogFragment : DialogFragment() {
    var message: String? = null
    private var onPositive: (() -> Unit)? = null

    /** The confirm button's action, run once the dialog is gone. */
    fun actionFactory(action: () -> Unit): () -> Unit = {
        dismissAllowingStateLoss()
        action()
    }

    fun setOnPositive(action: () -> Unit) {
        onPositive = action
    }

    fun setOnConfirm(action: () -> Unit) = setOnPositive(action)

    fun showIn(activity: androidx.fragment.app.FragmentActivity) =
        app.wallet.ui.DialogLauncher.show(this, activity.supportFragmentManager, "wallet.message")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPositive?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
