package common

import com.torlanix.R

/** The wallet pages' id resource ids. */
object ContentIds {
    @JvmField val content_fragment = R.id.content_fragment
    @JvmField val toolbar = R.id.toolbar
    @JvmField val wallet_title = R.id.wallet_title
    @JvmField val next_step = R.id.next_step
}
