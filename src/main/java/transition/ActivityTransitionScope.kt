package transition

/** How an activity route opens: its animations (0: the route's own) and launch flags. */
class ActivityTransitionScope {
    var enterAnim: Int = 0
    var exitAnim: Int = 0
    var flags: Int = 0
        private set

    fun addFlags(flags: Int) {
        this.flags = this.flags or flags
    }
}
