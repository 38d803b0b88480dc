/*
 * A WebView that has only the full four-argument View constructor and drops every scroll change
 * notification.
 */
package app.braleza.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A [WebView] that ignores scroll change callbacks. */
internal class ScrollAwareWebView(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int,
  defStyleRes: Int,
) : WebView(context, attrs, defStyleAttr, defStyleRes) {
  /**
   * super.onScrollChanged is not called, so nothing the base class does on a scroll change runs.
   */
  @Suppress("EmptyFunctionBlock")
  override fun onScrollChanged(
    scrollX: Int,
    scrollY: Int,
    oldScrollX: Int,
    oldScrollY: Int,
  ) {}
}
