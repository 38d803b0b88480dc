/*
 * Fragment argument setup that names the forget-card fragment and sets the AddStack mode.
 */
package brivanor.cardbind

import fragmentinfo.FragmentArgsBuilder

object ForgetCardRouteInit : (FragmentArgsBuilder) -> Unit {
    override fun invoke(it: FragmentArgsBuilder) {
        it.fragmentName = "ForgetMemberCardFragment"
        it.mode = FragmentArgsBuilder.Mode.AddStack
    }
}
