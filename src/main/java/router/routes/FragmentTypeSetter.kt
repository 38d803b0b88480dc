/*
 * Writes the int it holds into a FragmentArgsBuilder's tag field, as FragmentTagSetter does.
 */
package router.routes

import fragmentinfo.FragmentArgsBuilder

internal class FragmentTypeSetter(private val tag: Int) :
    (FragmentArgsBuilder) -> Unit {
    override fun invoke(builder: FragmentArgsBuilder) {
        builder.tag = tag
    }
}
