/*
 * A debug panel with a fixed height of 400 dp, inflated from the debug log layout. Once
 * observeLogs is called, it shows the streamed log text and keeps it scrolled to the bottom. It
 * also wires a button that shows the cookies for the current URL in a Snackbar. The child views
 * are looked up lazily by id, so the lookups resolve only after init has inflated the layout.
 */
package shoppingcart.debug

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.torlanix.R
import app.shop.util.ViewLookup
import com.google.android.material.snackbar.Snackbar
import uikit.DpUtil

internal class ShoppingCartDebugView(context: Context) : FrameLayout(context, null, 0) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Property initializers run before the init block, so an eager lookup here would run before
     * inflation and find nothing.
     */
    private val logView: Lazy<TextView> = ViewLookup.lazyFind(R.id.log, this)
    private val scrollView: Lazy<NestedScrollView> = ViewLookup.lazyFind(R.id.logScroll, this)
    private val cookieCheckerButton: Lazy<TextView> = ViewLookup.lazyFind(R.id.cookieChecker, this)

    init {
        inflater.inflate(R.layout.shoppingcart_debug_log_dialog, this, true)
        // Converts 400 dp to pixels using the display metrics, so the panel keeps the same
        // physical height on screens of different densities.
        val px = DpUtil.dpToPx(400f, context.resources.displayMetrics)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, px)
    }

    /**
     * Every call registers another log observer in addition to any earlier ones. The cookie
     * handler reads the URL value at click time, turns a null URL into an empty string, and shows
     * an empty Snackbar when there are no cookies.
     */
    @SuppressLint("SetTextI18n")
    fun observeLogs(lifecycleOwner: LifecycleOwner, log: LiveData<CharSequence>, url: LiveData<String>) {
        // LiveData delivers values only while the owner is at least started. The scroll is posted
        // so that it runs after the new text has been laid out; otherwise fullScroll would use the
        // old content height.
        log.observe(
            lifecycleOwner,
            LiveDataFunctionAdapter { sequence ->
                logView.value.text = sequence
                // Scroll to the end of the log.
                post { scrollView.value.fullScroll(View.FOCUS_DOWN) }
            }
        )

        // Each call replaces the previous click listener.
        // The minified listener a_2(3, url, this) is the public Snackbar call, showing the URL's cookies.
        cookieCheckerButton.value.setOnClickListener { Snackbar.make(this, CookieManager.getInstance().getCookie(url.value.orEmpty()).orEmpty(), Snackbar.LENGTH_LONG).show() }
    }
}
