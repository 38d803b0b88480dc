/*
 * Dialog click listener whose action is fixed by kind at construction. The target must be the type
 * that kind expects, because each branch casts it unchecked and a mismatch throws
 * ClassCastException.
 */
package app.cms

import android.content.DialogInterface
import com.torlanix.cms.CustomPageFragment
import dialog.DialogAction

/**
 * 依 kind 分派對話框點擊事件：
 *   0→CustomPageFragment 返回上一頁, 其他→DialogAction.Callback
 */
class SwitchDialogClickListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {
    /**
     * The pressed button index (which) and the dialog are ignored; only kind decides the action.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> (target as CustomPageFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> ((target as DialogAction) as DialogAction.Callback).block.invoke()
        }
    }
}
