/*
 * Whether the loading indicator shows and its color, hidden and transparent by default.
 */
package loadingindicator

import android.graphics.Color
import androidx.annotation.ColorInt

public data class LoadingIndicatorState(
  val showLoadingIndicator: Boolean = false,
  @ColorInt val indicatorColor: Int = Color.TRANSPARENT
)
