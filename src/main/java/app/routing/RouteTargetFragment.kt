package app.routing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** A fragment route target in its plainest form: its title and its args (see [RouteTargetActivity]). */
open class RouteTargetFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RouteTargetActivity.argsView(requireContext(), RouteTargetActivity.routeTitle(javaClass), arguments)
}
