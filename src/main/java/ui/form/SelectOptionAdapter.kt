/*
 * Drop-down adapter that shows a filtered subset of select options in checked text rows. The
 * filter rebuilds visibleOptions from allOptions on every query, and getCount, getItem and getView
 * read only that subset. When a query matches nothing, a single disabled placeholder row is shown
 * and the query is kept in lastQuery until ClearQueryWatcher clears it. Rows draw a stroked
 * outline while they hold accessibility focus.
 */
package ui.form

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.Filter
import android.widget.Filterable
import androidx.annotation.ColorInt
import androidx.appcompat.R
import app.ui.resolveThemeColor
import com.google.android.material.shape.MaterialShapeDrawable
import ui.state.ResDimen
import ui.state.UiStrings
import java.util.Locale

class SelectOptionAdapter(
    context: Context,
    private val layoutResId: Int,
    val allOptions: List<SelectOption>,
    @ColorInt color: Int?
) : ArrayAdapter<SelectOption>(context, layoutResId, allOptions), Filterable {

    var selectedOption: SelectOption? = null

    /**
     * Lowercased query that last produced no matches; it is set only by the filter and reset to
     * null by ClearQueryWatcher when the text is emptied.
     */
    var lastQuery: String? = null
    /**
     * Placeholder row that getView identifies by its label alone.
     */
    private val noMatchOption = SelectOption("", context.getString(UiStrings.zuia_no_matches_found_label))
    /**
     * The list that backs every position lookup; it starts as allOptions and is replaced in
     * publishResults.
     */
    var visibleOptions: List<SelectOption> = allOptions

    /**
     * Outline drawn with the theme border width; the stroke uses the given colour, or the theme's
     * colorAccent when the colour is null.
     */
    private val highlightDrawable = MaterialShapeDrawable.createWithElevationOverlay(context).apply {
        setStrokeWidth(context.resources.getDimension(ResDimen.zuia_border_width))
        setStrokeColor(
            ColorStateList.valueOf(
                color ?: context.resolveThemeColor(
                    R.attr.colorAccent
                )
            )
        )
    }

    /**
     * Counts the filtered list rather than the list passed to the superclass, so row positions
     * match visibleOptions.
     */
    override fun getCount(): Int = visibleOptions.size

    override fun getItem(position: Int): SelectOption = visibleOptions[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only if it is a CheckedTextView; otherwise a new row is
        // inflated without attaching it to the parent.
        val view = convertView as? CheckedTextView
            ?: LayoutInflater.from(context).inflate(layoutResId, parent, false) as CheckedTextView

        view.text = visibleOptions[position].label
        // The "no matches" placeholder consumes its own clicks and is shown disabled, so it can't be picked.
        val isNoMatchColor = visibleOptions[position].label == noMatchOption.label
        view.isClickable = isNoMatchColor
        view.isEnabled = !isNoMatchColor
        // Outline the item while it holds accessibility focus.
        view.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (info.isAccessibilityFocused && view.background != highlightDrawable) {
                    view.background = highlightDrawable
                } else if (!info.isAccessibilityFocused && view.background == highlightDrawable) {
                    view.background = null
                }
            }
        }
        return view
    }

    override fun getFilter(): Filter {
        // Each call returns a new filter instance bound to this adapter.
        return SelectOptionFilter()
    }

    inner class SelectOptionFilter : Filter() {
        /**
         * Runs on a worker thread and matches case-insensitively by substring in the default
         * locale. For example, the query "Ap" becomes "ap" and matches both "Apple" and "Grape"; a
         * null or empty query restores all options.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val lowercaseQuery = constraint?.toString()?.lowercase(Locale.getDefault())
            val result = FilterResults()

            if (lowercaseQuery.isNullOrEmpty()) {
                result.values = allOptions
            } else {
                var filteredList = allOptions.filter {
                    it.label.lowercase(Locale.getDefault()).contains(lowercaseQuery, ignoreCase = false)
                }
                // Nothing matched: remember the query and show only the placeholder.
                if (filteredList.isEmpty()) {
                    lastQuery = lowercaseQuery
                    filteredList = listOf(noMatchOption)
                }
                result.values = filteredList
            }

            return result
        }

        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
            // Runs on the UI thread: it swaps in the filtered list and redraws the drop-down.
            @Suppress("UNCHECKED_CAST")
            visibleOptions = filterResults.values as List<SelectOption>
            notifyDataSetChanged()
        }
    }
}
