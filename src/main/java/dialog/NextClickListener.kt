/*
 * Dialog button listener that runs a FullDialogAction's onNext; any other variant throws
 * ClassCastException.
 */
package dialog

import android.content.DialogInterface

internal class NextClickListener(private val action: DialogAction) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action.run {
            this as DialogAction.FullDialogAction
            onNext.invoke()
        }
    }
}
