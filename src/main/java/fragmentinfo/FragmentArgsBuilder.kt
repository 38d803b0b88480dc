package fragmentinfo

/**
 * How a fragment route is shown: in the view [fragmentId] of the calling screen (0: in the
 * fragment holder screen), under the tag [tag] (0: the route's key).
 */
class FragmentArgsBuilder {
    var fragmentId: Int = 0
    var tag: Int = 0
}
