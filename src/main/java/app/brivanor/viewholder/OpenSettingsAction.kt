/*
 * Opens the settings screen for the configured entry point, passing false as the last argument,
 * with the owning holder's context.
 */
package app.brivanor.viewholder

import com.torlanix.utils.NavigationUtils
import settings.SettingsConfig

class OpenSettingsAction(
    val owner: MemberLoyaltyInfoViewHolder
) : () -> Unit {
    override fun invoke() {
        NavigationUtils.openSettings(
            owner.context,
            SettingsConfig.getEntry(),
            false
        )
    }
}
