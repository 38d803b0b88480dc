/*
 * Binds an official info-module article. It casts the item's model data to InfoModuleItemOfficial
 * and shows that article's cover picture and title.
 */
package viewholder;

import android.view.View;

import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.shophome.items.ItemWithModelB;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import viewutils.ViewUtils;

/**
 * An official article (blog, video, album): its cover and title.
 */
public final class InfoModuleViewHolder extends TemplateAdapter.TemplateViewHolder<ItemWithModelB> implements View.OnClickListener {
    public ImageView coverImage;
    public ImageView typeImage;
    public TextView titleText;

    public InfoModuleViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(ItemWithModelB model, int position) {
        super.bind(model, position);
        // The cast throws a ClassCastException if the item carries some other kind of data.
        InfoModuleItemOfficial item = (InfoModuleItemOfficial) model.model.getData();
        // A null or empty picture URL keeps the placeholder drawable.
        ViewUtils.loadImage(coverImage, item.getPicUrl());
        titleText.setText(item.getTitle());
    }
}
