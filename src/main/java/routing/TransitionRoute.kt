package routing

/** A route whose screen opens with its own enter and exit animations. */
interface TransitionRoute {
    fun enterAnim(): Int

    fun exitAnim(): Int
}
