package com.torlanix.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.webview.WebViewFrame
import com.torlanix.base.config.AppConfig
import pj.WebViewController
import sj.LogCollector
import webaction.BackPageHandler
import webaction.OpenOrderListHandler
import webaction.ReloadPageHandler
import webaction.UrlCallbackHandler
import webpage.WebViewCallback

/**
 * The host of the app's web pages: a [WebViewFrame] bound to a [WebViewController], with the page's
 * actions ("back", "reload", "urlCallback", "openOrderList", called as android.doAction(name, data)) handled by the
 * webaction handlers. The web route targets are this fragment (or [WebPageActivity]) with the page
 * their args name; given as is, it shows the page of its arguments "url", "html" and "title".
 */
open class WebPageFragment : Fragment(), WebViewCallback {
    /** A page: its URL, or its HTML; and the screen's title (null: the page's own title). */
    data class Page(val url: String?, val html: String? = null, val title: String? = null, val pageTitleShown: Boolean = true)

    lateinit var frame: WebViewFrame
        private set
    val controller = WebViewController()

    /** The page that the fragment's arguments name. */
    open fun page(args: Bundle): Page =
        Page(args.getString(ARG_URL), args.getString(ARG_HTML), args.getString(ARG_TITLE), args.getBoolean(ARG_PAGE_TITLE_SHOWN, true))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        frame = WebViewFrame(requireContext())
        controller.fragment = this
        controller.actionHandlers["back"] = BackPageHandler().also { it.handler = this }
        controller.actionHandlers["reload"] = ReloadPageHandler().also { it.handler = this }
        controller.actionHandlers["urlCallback"] = UrlCallbackHandler().also { it.handler = this }
        controller.actionHandlers["openOrderList"] = OpenOrderListHandler()
        controller.logCollector = LogCollector(LogCollector.LogcatSink(AppConfig.getWebBaseUrl()))
        frame.bindController(controller)
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val page = page(arguments ?: Bundle())
        if (!page.title.isNullOrEmpty()) {
            activity?.title = page.title
        } else if (page.pageTitleShown) {
            controller.onTitleChanged = { title -> if (!title.isNullOrEmpty()) activity?.title = title }
        }
        when {
            !page.html.isNullOrEmpty() ->
                frame.webView.loadDataWithBaseURL(AppConfig.getWebBaseUrl(), page.html, "text/html", "utf-8", null)
            !page.url.isNullOrEmpty() -> frame.webView.loadUrl(page.url)
        }
    }

    override fun onDestroyView() {
        controller.fragment = null
        frame.webView.destroy()
        super.onDestroyView()
    }

    /** Back in the page's history; at its first page, the screen closes. */
    override fun goBack() {
        if (frame.webView.canGoBack()) {
            frame.webView.goBack()
        } else {
            activity?.finish()
        }
    }

    override fun reloadPage() {
        frame.webView.reload()
    }

    /** The page hands the app a URL: it is shown here. */
    override fun onUrlCallback(url: String?) {
        if (!url.isNullOrEmpty()) {
            frame.webView.loadUrl(url)
        }
    }

    companion object {
        const val ARG_URL = "url"
        const val ARG_HTML = "html"
        const val ARG_TITLE = "title"
        const val ARG_PAGE_TITLE_SHOWN = "pageTitleShown"

        @JvmStatic
        fun newInstance(page: Page): WebPageFragment = WebPageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, page.url)
                putString(ARG_HTML, page.html)
                putString(ARG_TITLE, page.title)
                putBoolean(ARG_PAGE_TITLE_SHOWN, page.pageTitleShown)
            }
        }
    }
}
