package app.ui.click

import android.view.View

/**
 * Simple click listener that invokes a lambda.
 */
class FunctionClickListener(private val listener: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The clicked view is ignored, because the lambda takes no arguments.
        listener.invoke()
    }
}
