package common

import com.torlanix.R

/** The wallet pages' layout resource ids. */
object LayoutIds {
    @JvmField val fragment_welcome = R.layout.fragment_welcome
}
