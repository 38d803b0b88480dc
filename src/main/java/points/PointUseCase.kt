package points

/** The member's points, as the point-exchange screen shows them: the balance in plain digits. */
class PointUseCase {
    @JvmField
    var repository: PointRepository? = null

    fun balanceText() = repository!!.balance().map { it.toPlainString() }
}
