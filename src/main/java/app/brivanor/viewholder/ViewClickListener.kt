/*
 * Serves as one click listener for three kinds of target, with `action` choosing the branch and
 * the cast applied to `target`. A target of the wrong type for its action code makes the cast
 * throw on click.
 */
package app.brivanor.viewholder

import android.view.View
import androidx.core.content.edit
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import member.MemberHelper
import zendesk.ui.android.common.buttonbanner.ButtonBannerView

class ViewClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Used by `LineBindingHintViewHolder`: the closed flag is stored first, then the
            // callback removes or updates the row at the holder's position.
            0 -> {
                val holder = target as LineBindingHintViewHolder
                val memberHelper = MemberHelper(holder.view.context)
                memberHelper.sharedPreferences.edit {
                    putBoolean(
                        LineBindingHintViewHolder.PREFERENCE_KEY_LINE_BINDING_HINT_CLOSED,
                        true
                    )
                }
                holder.onCloseClick?.run { invoke(holder.absoluteAdapterPosition) }
            }
            // Closes the brand filter bottom sheet.
            1 -> {
                val dialog = target as ProductBrandFilterBottomSheetDialogFragment
                dialog.dismiss()
            }
            else -> {
                val bannerView = target as ButtonBannerView
                bannerView.a_5.b_5.invoke()
                bannerView.h.cancel()
                bannerView.r()
            }
        }
    }
}
