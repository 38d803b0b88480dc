package common

import com.torlanix.R

/** The wallet pages' color resource ids. */
object ColorIds {
    @JvmField val black_100 = R.color.black_100
    @JvmField val black_800 = R.color.black_800
    @JvmField val black_900 = R.color.black_900
}
