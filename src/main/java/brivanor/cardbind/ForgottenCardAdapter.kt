/*
 * Lists forgotten member cards from items. Each card gets a row showing a selection icon, title,
 * code and card image. Every created holder gets a CardActionListener that points back to this
 * adapter. Every bind attaches a click listener for that row's item. items is a plain var, so
 * whoever replaces it must also notify the adapter for the list to refresh.
 */
package brivanor.cardbind

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.handlers.LayoutIds
import app.activity.handlers.R_DrawableRes
import app.shop.util.ImageLoader
import app.shop.util.LayoutInflaterProvider
import databinding.ForgottenCardItemBinding
import memberres.ColorRes
import memberres.StringRes2

class ForgottenCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<ForgottenMemberCardItem> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflaterProvider.from(parent.context).inflate(
            LayoutIds.forgotten_member_card_bind_item, parent, false
        )
        // The listener is set once, when the holder is created, because it refers to the adapter
        // rather than to a position.
        return CardViewHolder(ForgottenCardItemBinding.bind(layout).root).apply {
            this.listener = CardActionListener(adapter = this@ForgottenCardAdapter)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter only creates CardViewHolder instances, so the cast holds for every holder
        // it binds.
        val holder = holder as CardViewHolder
        val item = items[position]
        with(ForgottenCardItemBinding.bind(holder.itemView)) {
            // 1. 處理 check icon
            if (item.isSelected) {
                ico.text = ico.context.getString(StringRes2.ico_success)
                ico.setTextColor(ico.context.getColor(ColorRes.dark_sky_blue))
            } else {
                ico.text = ico.context.getString(StringRes2.ico_check)
                ico.setTextColor(ico.context.getColor(ColorRes.cms_color_black_40))
            }

            // 2. 會員卡 title
            title.text = item.title

            // 3. Member code
            code.text = item.code

            // Loads the card image into image and passes default_member_card as the default
            // drawable. The callback receives this binding and the holder.
            ImageLoader.getInstance(holder.context).loadImage(
                item.cardImageUrl,
                image,
                R_DrawableRes.default_member_card,
                CardImageLoadCallback(
                    viewHolder = this,
                    owner = holder,
                )
            )
            // The listener is replaced on every bind, because a recycled row would otherwise keep
            // the previous item's listener.
            holder.itemView.setOnClickListener(CardItemClickListener(holder, item))
        }
    }
}
