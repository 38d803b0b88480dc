package com.torlanix.module.login.fragments

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.nineyirouter.RouteMeta
import phoneverify.AddStackConfig

/** The sign-in flow's pages: the flow's loading indicator, and where the flow's next page opens. */
abstract class AbstractLoginFragment : Fragment() {

    /** One progress dialog at a time, shown while a sign-in page waits for the backend. */
    class Loading {
        private var dialog: Dialog? = null

        fun show(context: Context) {
            dismiss()
            dialog = Dialog(context).apply {
                setContentView(ProgressBar(context))
                setCancelable(false)
                show()
            }
        }

        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }
    }

    /** Ends the sign-in flow: its screen closes. */
    class LoginNavigator {
        internal var flow: java.lang.ref.WeakReference<android.app.Activity>? = null

        fun close() {
            flow?.get()?.finish()
        }
    }

    /** The screen the sign-in page is shown in. */
    fun requireHostActivity(): FragmentActivity = requireActivity()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loginNavigator.flow = java.lang.ref.WeakReference(requireActivity())
    }

    companion object {
        private val loading = Loading()
        private val loginNavigator = LoginNavigator()

        /** The navigator of the flow whose page was shown last. */
        @JvmStatic
        fun getLoginNavigator(): LoginNavigator = loginNavigator

        @JvmStatic
        fun loadingHelper(): Loading = loading

        /** The flow's next page goes on the back stack in the screen's content frame (phoneverify's placement). */
        @JvmStatic
        fun setupRoute(meta: RouteMeta) {
            meta.withInfo(AddStackConfig)
        }
    }
}
