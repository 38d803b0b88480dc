/*
 * Function object that writes its constructor's fragment id into any FragmentArgsBuilder it is
 * applied to.
 */
package router.routes

import fragmentinfo.FragmentArgsBuilder

public class FragmentIdSetter(
    private val fragmentId: Int
) : (FragmentArgsBuilder) -> Unit {
    override fun invoke(builder: FragmentArgsBuilder) {
        builder.fragmentId = fragmentId
    }
}
