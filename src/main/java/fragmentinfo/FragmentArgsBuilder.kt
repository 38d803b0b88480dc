package fragmentinfo

/**
 * How a fragment route is shown: in the view [fragmentId] (also named [containerId] and [layoutId]) of the calling
 * screen (0: in the fragment holder screen), under the tag [key] or [tag] (0: the route's key), with the
 * transaction's animations; it goes on the back stack unless [mode] is Replace.
 */
class FragmentArgsBuilder {
    enum class Mode { AddStack, Replace }

    var fragmentId: Int = 0
    var tag: Int = 0
    var containerId: Int
        get() = fragmentId
        set(value) {
            fragmentId = value
        }
    var layoutId: Int
        get() = fragmentId
        set(value) {
            fragmentId = value
        }
    var key: String? = null
    var enterAnim: Int = 0
    var exitAnim: Int = 0
    var popEnterAnim: Int = 0
    var popExitAnim: Int = 0
    var mode: Mode = Mode.AddStack

    /** The back stack entry's name (null: the tag). */
    var fragmentName: String? = null
}
