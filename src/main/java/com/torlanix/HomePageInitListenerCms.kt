package com.torlanix

import rx.BaseSubscriber

/**
 * Shows the shop's CMS header title in the home page's bar (as the screen's title, which the bar
 * takes also when it is set up later); an empty title keeps the app name.
 */
class HomePageInitListenerCms(private val activity: MainActivity) : BaseSubscriber<String>() {
    override fun onNext(title: String) {
        if (title.isNotEmpty()) {
            activity.title = title
        }
    }
}
