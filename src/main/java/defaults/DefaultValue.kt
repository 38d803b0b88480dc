package defaults

/** The value a graph provider gives where its module sets none. */
object DefaultValue
