/*
 * Passes its int tag to the InfoBuilder's fragment settings through a FragmentTagSetter.
 */
package router.routes

import app.routing.ids.InfoBuilder

internal class FragmentTagConfigurer(private val tag: Int) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.fragment(FragmentTagSetter(tag))
    }
}
