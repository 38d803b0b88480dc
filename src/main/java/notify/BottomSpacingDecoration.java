/*
 * Gives every RecyclerView item a 1dp gap below it by setting only the bottom offset. The dp value
 * is converted to pixels once, when the decoration is created.
 */
package notify;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.handlers.AppGlobals;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int dividerHeight = viewutils.ViewUtils.dpToPx(AppGlobals.context, 1.0f);

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.bottom = this.dividerHeight;
    }
}
