package args

/** The args of a route that takes none. */
object NoArgs
