/*
 * Navigates to the stamp point web page, resolving the route by its name and using the owning
 * holder's context.
 */
package app.brivanor.viewholder

import navigation.routeMetaByName

class OpenStampPointPageAction(
    val owner: MemberLoyaltyInfoViewHolder
) : () -> Unit {
    override fun invoke() {
        routeMetaByName("com.torlanix.base.router.args.StampPointPageWebFragment")
            .navigate(owner.context, null)
    }
}
