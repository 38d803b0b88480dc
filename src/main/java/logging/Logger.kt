package logging

/**
 * The messaging client's log setting: the lowest level it writes. It starts at [Level.NONE], so
 * nothing is written.
 */
object Logger {

    enum class Level { VERBOSE, NONE }

    @JvmStatic
    var level: Level = Level.NONE

    /** A verbose line of the messaging screens, written through logger.Logger. */
    fun v(message: String) = logger.Logger.v("Messaging", message)
}
