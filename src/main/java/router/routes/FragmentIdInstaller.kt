/*
 * Sets the stored index as the fragment id on route info by passing a FragmentIdSetter2 to
 * InfoBuilder.fragment.
 */
package router.routes

import app.routing.ids.InfoBuilder

class FragmentIdInstaller(
    private val index: Int
) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.fragment(FragmentIdSetter2(index))
    }
}
