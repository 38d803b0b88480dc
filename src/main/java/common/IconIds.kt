package common

import com.torlanix.R

/** The wallet pages' drawable resource ids. */
object IconIds {
    @JvmField val icon_common_close = R.drawable.icon_common_close
}
