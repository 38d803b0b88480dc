package cyrira

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/**
 * Applies spacing and background color to a view based on its position in the CMS grid.
 *
 * Padding uses fixed horizontal gaps (10dp default, 8dp for column_count=3),
 * vertical gaps (5dp default, 4dp for column_count=3), and edge item offsets
 * so all items have equal visual gaps.
 *
 * @param root The view to apply spacing to.
 * @param cmsSpaceInfo The spacing configuration from CMS.
 * @param position Zero-based index of the item in the section.
 * @param totalItems Total number of items in the section.
 * @param isFirstRow When true, the default top padding is kept instead of the custom one.
 * @param isLastRow When true, the default bottom padding is kept instead of the custom one.
 * @param columnCount Number of columns.
 */
fun applySpacing(
    root: View,
    cmsSpaceInfo: CmsSpaceInfo,
    position: Int,
    totalItems: Int,
    isFirstRow: Boolean,
    isLastRow: Boolean,
    columnCount: Int,
) {
    val context = root.context

    // Fixed default gap values (dp)
    val defaultGapH = if (columnCount == 3) 8f else 10f
    val defaultGapV = if (columnCount == 3) 4f else 5f
    val heightPixel = context.resources.displayMetrics.heightPixels

    var paddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()
    var paddingRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()
    var paddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultGapV, context.resources.displayMetrics).toInt()
    var paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultGapV, context.resources.displayMetrics).toInt()

    // Calculate edge item offset so first/last items also have equal gaps.
    val horizontalPadding = 20f // 10dp on each side
    // Worked example for 3 columns: (20 + 2 * 8) / 3 / 2 = 6, so edge items get 8 - 6 = 2 on their
    // inner side and middle items get 6 on both sides. With 2 or fewer columns the offset is 5.
    val edgeOffset = if (columnCount <= 2) {
        defaultGapH / 2
    } else {
        (horizontalPadding + (columnCount - 1) * defaultGapH) / columnCount / 2
    }

    // With one column, every item takes the first branch, because it is matched before columnCount
    // - 1.
    when (position % columnCount) {
        0 -> paddingRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultGapH - edgeOffset, context.resources.displayMetrics).toInt()
        columnCount - 1 -> paddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultGapH - edgeOffset, context.resources.displayMetrics).toInt()
        else -> {
            paddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeOffset, context.resources.displayMetrics).toInt()
            paddingRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeOffset, context.resources.displayMetrics).toInt()
        }
    }

    // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
    root.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))

    if (cmsSpaceInfo.spacingSetting == "custom") {
        // Everything fits in one row, so each item is both a top-row and a bottom-row item.
        if (totalItems <= columnCount) {
            if (cmsSpaceInfo.paddingTop != null) {
                // The value is a percentage of screen height, truncated by toInt() first. For
                // example, 5 on a 2000px screen gives 100px.
                val pt = cmsSpaceInfo.paddingTop!!.toInt()
                paddingTop = if (isFirstRow) paddingTop else pt * heightPixel / 100
            }
            if (cmsSpaceInfo.paddingBottom != null) {
                paddingBottom = if (isLastRow) paddingBottom else cmsSpaceInfo.paddingBottom!!.toInt() * heightPixel / 100
            }
        } else {
            if (position in 0 until columnCount) {
                if (cmsSpaceInfo.paddingTop != null) {
                    val pt = cmsSpaceInfo.paddingTop!!.toInt()
                    paddingTop = if (isFirstRow) paddingTop else pt * heightPixel / 100
                }
            }

            // This targets the last columnCount positions, not strictly the last row. With 7 items
            // in 3 columns, positions 4, 5 and 6 qualify.
            if (totalItems - position <= columnCount) {
                if (cmsSpaceInfo.paddingBottom != null) {
                    paddingBottom = if (isLastRow) paddingBottom else cmsSpaceInfo.paddingBottom!!.toInt() * heightPixel / 100
                }
            }
        }
    }

    root.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}
