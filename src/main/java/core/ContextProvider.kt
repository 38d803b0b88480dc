package core

import android.content.Context
import app.activity.handlers.AppGlobals

/** The application context, for code that has no context of its own. */
class ContextProvider private constructor() {
    val context: Context
        get() = AppGlobals.context

    companion object {
        private val shared by lazy { ContextProvider() }

        @JvmStatic
        fun getInstance(): ContextProvider = shared
    }
}
