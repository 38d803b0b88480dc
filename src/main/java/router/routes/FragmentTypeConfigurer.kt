/*
 * Hands its int to the InfoBuilder's fragment settings by way of FragmentTypeSetter.
 */
package router.routes

import app.routing.ids.InfoBuilder

internal class FragmentTypeConfigurer(private val tag: Int) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.fragment(FragmentTypeSetter(tag))
    }

}
