/*
 * Callback taking two Long ids and a TicketClickInfo that does nothing; the companion holds one
 * shared instance.
 */
package coupon.ticket

import model.TicketClickInfo

class NoOpThreeArgCallback : (Long, Long, TicketClickInfo) -> Unit {
    override fun invoke(
        p1: Long,
        p2: Long,
        p3: TicketClickInfo
    ) {
    }

    companion object {
        val instance = NoOpThreeArgCallback()
    }
}
