/*
 * Shows a string resource as a short toast.
 */
package ui

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun show(resId: Int, context: Context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
