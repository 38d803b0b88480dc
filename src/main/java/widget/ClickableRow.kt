package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row whose tap another view may pass on to it (MultiClickListener's last branch). */
class ClickableRow(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
