package coupon.tab.compose

/**
 * No-op default for onTabSelected.
 * */
internal object DefaultTabIndexLambda : (Int) -> Unit {
    /**
     * Does nothing, so callers without a listener get no reaction.
     */
    override fun invoke(p1: Int) {}
}
