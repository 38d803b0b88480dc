package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.routing.RouteTargetActivity

/**
 * A hidden sale page (named by the first commit's SwitchViewClickListener, no file of it holds the
 * page), in its plainest form: its title and args, which [presenter] shows again on reload.
 */
class HiddenSalePageFragment : Fragment() {
    val presenter = HiddenSalePagePresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = presenter.reload()
}

class HiddenSalePagePresenter(private val fragment: HiddenSalePageFragment) {
    fun reload() {
        val page = fragment.view as? FrameLayout ?: return
        page.removeAllViews()
        page.addView(RouteTargetActivity.argsView(page.context, RouteTargetActivity.routeTitle(fragment.javaClass), fragment.arguments))
    }
}
