package defaults

/** The module of the graph's default value ([DefaultValue]). */
class DefaultModule
