package app.coupon.dialog

import android.content.Context
import android.content.DialogInterface
import com.torlanix.nineyirouter.RouteMeta

/** A dialog button that opens [meta] and then runs [action] with it. */
class RouteDialogListener(
    private val meta: RouteMeta,
    private val context: Context,
    private val action: (RouteMeta) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        meta.navigate(context, null)
        action(meta)
    }
}
