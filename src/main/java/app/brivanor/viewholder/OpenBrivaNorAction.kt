/*
 * Opens the member loyalty point screen, using the owning holder's context.
 */
package app.brivanor.viewholder

import router.routes.memberLoyaltyPointRoute

class OpenBrivaNorAction(
    val owner: MemberLoyaltyInfoViewHolder
) : () -> Unit {
    override fun invoke() {
        memberLoyaltyPointRoute()
            .navigate(owner.context, null)
    }
}
