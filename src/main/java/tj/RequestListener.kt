package tj

import android.webkit.WebResourceRequest
import oj.ControllerScope

/** Told of every request the page makes. */
fun interface RequestListener {
    fun onRequest(scope: ControllerScope, request: WebResourceRequest?)
}
