package routeargs

/**
 * Stands in for the router library's args holder (not in the first commit): a screen's route args,
 * made from its intent once, when first read.
 */
class ArgsLazy<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
