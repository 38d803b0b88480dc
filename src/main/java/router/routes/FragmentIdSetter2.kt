/*
 * Writes the stored index into a FragmentArgsBuilder's fragmentId when invoked, replacing any
 * earlier value.
 */
package router.routes

import fragmentinfo.FragmentArgsBuilder

class FragmentIdSetter2(
    private val index: Int
) : (FragmentArgsBuilder) -> Unit {
    override fun invoke(argsInfo: FragmentArgsBuilder) {
        argsInfo.fragmentId = index
    }
}
