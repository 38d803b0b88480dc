package route

/** The trades history page. */
object TradesHistoryRoute {
    data class Params(val type: TradesHistoryType)
}
