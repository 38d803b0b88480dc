/*
 * Callback taking two Long ids that ignores them, exposed through one shared instance.
 */
package coupon.ticket

class NoOpTwoArgCallback : (Long, Long) -> Unit {
    override fun invoke(
        p1: Long,
        p2: Long
    ) {
    }

    companion object {
        val instance = NoOpTwoArgCallback()
    }
}
