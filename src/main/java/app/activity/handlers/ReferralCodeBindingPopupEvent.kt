package app.activity.handlers

import referee.RefereeInsertWrapper

/**
 * Event asking to show the employee referral code binding popup.
 */
data class ReferralCodeBindingPopupEvent(
    val refereeInsertWrapper: RefereeInsertWrapper
) {
    /**
     * Replaces the generated toString so logs name the event ShowEmployeeReferralCodeBindingPopup.
     */
    override fun toString(): String =
        "ShowEmployeeReferralCodeBindingPopup(refereeInsertWrapper=$refereeInsertWrapper)"
}
