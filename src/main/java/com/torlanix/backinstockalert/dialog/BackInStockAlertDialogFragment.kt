/*
 * Dialog fragment that shows an email field with submit and close buttons. Both buttons only
 * forward to the listener, and the host decides what happens. onCreateView sets root, and each
 * view property resolves lazily from it. Each onStart sizes the window, resets the field outline
 * and hides the error. showEmailError paints the outline red and shows the message until the next
 * onStart.
 */
package com.torlanix.backinstockalert.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.torlanix.base.views.custom.IconTextView
import app.activity.handlers.AppGlobals
import app.activity.handlers.LayoutIds
import app.activity.handlers.ResId
import res.ColorRes
import res.StyleRes
import theme.AppTheme
import uikit.DpUtil

@StabilityInferred(parameters = 0)
class BackInStockAlertDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; the lazy views below throw if read before then, and the !! throws
     * if an id is missing from the layout.
     */
    lateinit var root: View
    val closeButton: IconTextView by lazy { root.findViewById<IconTextView>(ResId.back_in_stock_alert_dialog_close)!! }
    val submitButton: Button by lazy { root.findViewById<Button>(ResId.back_in_stock_alert_dialog_button)!! }
    val emailField: EditText by lazy { root.findViewById<EditText>(ResId.back_in_stock_alert_dialog_email)!! }
    private val emailErrorText: TextView by lazy { root.findViewById<TextView>(ResId.back_in_stock_alert_dialog_email_error)!! }
    /**
     * While null, clicks on either button do nothing.
     */
    var listener: BackInStockAlertListener? = null
    /**
     * Computed once at construction from the app context's display metrics, e.g. 280 dp becomes
     * 840 px at density 3.0.
     */
    val dialogWidth: Int = DpUtil.dpToPx(280f, AppGlobals.context.resources.displayMetrics)

    /**
     * Neither callback carries data, so the host reads emailField itself.
     */
    interface BackInStockAlertListener {
        fun onSubmit()
        fun onClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleRes.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(
            LayoutIds.back_in_stock_alert_dialog_view,
            container,
            false
        )

        // The fragment does not dismiss itself on either click; the listener must do that.
        submitButton.setOnClickListener {
            listener?.onSubmit()
        }

        closeButton.setOnClickListener {
            listener?.onClose()
        }

        AppTheme.getInstance().applyTo(submitButton)

        return root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart; the width is fixed and the height wraps the content.
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Only a GradientDrawable background gets the 1 px outline; any other background is left
        // unchanged.
        if (emailField.background is GradientDrawable) {
            val drawable = emailField.background as GradientDrawable
            view?.let {
                drawable.setStroke(1, ContextCompat.getColor(it.context, ColorRes.cms_color_black_865))
            }
        }

        // INVISIBLE keeps the error's space, so the dialog does not grow when showEmailError
        // reveals it.
        emailErrorText.visibility = View.INVISIBLE
    }

    fun showEmailError(errMsg: String) {
        if (emailField.background is GradientDrawable) {
            val drawable = emailField.background as GradientDrawable
            view?.let {
                drawable.setStroke(1, ContextCompat.getColor(it.context, ColorRes.cms_color_regularRed))
            }
        }

        emailErrorText.visibility = View.VISIBLE
        emailErrorText.text = errMsg
    }
}
