/*
 * Values that the header renders: a title, an optional description and image, and optional ARGB
 * color ints.
 */
package zendesk.conversationheader

import android.net.Uri
import androidx.annotation.ColorInt

data class ConversationHeaderState(
  val title: String = "",
  val description: String? = null,
  val imageUrl: Uri? = null,
  @ColorInt val backgroundColor: Int? = null,
  @ColorInt val statusBarColor: Int? = null,
  @ColorInt val titleColor: Int? = null,
  @ColorInt val backButtonColor: Int? = null,
)
