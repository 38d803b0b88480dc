package com.torlanix.module.login.thirdparty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.routing.args.ThirdPartyReadyWebArgs

/**
 * The third-party sign-in's web page (route LoginThirdPartyReadyWebFragment, which the first
 * commit's LoginMainView opens) in its plainest working form: it loads the page in a WebView.
 */
class ThirdPartyReadyWebFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(ThirdPartyReadyWebArgs.fromBundle(requireArguments()).url)
        }
}
