/*
 * Copies the int it was built with into a FragmentArgsBuilder's tag field.
 */
package router.routes

import fragmentinfo.FragmentArgsBuilder

internal class FragmentTagSetter(private val tag: Int) :
    (FragmentArgsBuilder) -> Unit {
    override fun invoke(builder: FragmentArgsBuilder) {
        builder.tag = tag
    }
}
