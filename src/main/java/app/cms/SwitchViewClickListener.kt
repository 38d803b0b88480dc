/*
 * View click listener that routes by kind to one of three actions on an untyped target. It reloads
 * a hidden sale page's presenter, invokes a plain lambda, or returns a redirect URL from the
 * wallet welcome screen. The target's real type must match kind, since each branch casts it
 * unchecked.
 */
package app.cms

import android.app.Activity
import android.content.Intent
import android.view.View
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.wallet.WalletWelcomeActivity

/**
 * 依 kind 分派點擊事件：
 *   0→HiddenSalePageFragment, 1→listener(invoke), 其他→WalletWelcomeActivity
 */
class SwitchViewClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> reload(target as HiddenSalePageFragment)
            1 -> invokeListener((target as (() -> Unit)))
            else -> finishWithRedirect(target as WalletWelcomeActivity)
        }
    }

    /** HiddenSalePageFragment → presenter.reload() */
    private fun reload(fragment: HiddenSalePageFragment) {
        fragment.presenter.reload()
    }

    /** WalletWelcomeActivity → setResult + finish */
    private fun finishWithRedirect(activity: WalletWelcomeActivity) {
        val intent = Intent().apply {
            // Reads redirectUrl from the activity's args value, which must hold
            // WalletWelcomeActivityArgs. The URL is returned under the REDIRECT_URL extra.
            putExtra("REDIRECT_URL", (activity.args.value as WalletWelcomeActivityArgs).redirectUrl)
        }
        // The result is set before finish, so the launching screen receives RESULT_OK together
        // with this intent.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /** 執行傳入的 listener */
    private fun invokeListener(itemInvoker: () -> Unit) {
        itemInvoker()
    }
}
