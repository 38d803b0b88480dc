package login.view

import android.content.DialogInterface
import com.torlanix.base.config.LoginType
import login.mainViewModel

/** Cancel on the third-party sign-in's error: that sign-in is dropped (its LINE token too) and the shop account's stays. */
class ErrorDialogNegativeListener(private val view: LoginMainView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.mainViewModel.setLineAccessToken("")
        view.setLoginType(LoginType.ShopAccount)
        dialog.dismiss()
    }
}
