package reminder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container of the order reminder at the bottom of a page; the reminder's view is inflated
 * into it.
 */
class TradesOrderReminderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
