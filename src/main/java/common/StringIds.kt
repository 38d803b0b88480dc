package common

import com.torlanix.R

/** The wallet pages' string resource ids. */
object StringIds {
    @JvmField val activate_wallet = R.string.activate_wallet
    @JvmField val welcome_title = R.string.welcome_title
}
