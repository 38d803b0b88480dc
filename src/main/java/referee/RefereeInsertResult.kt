package referee

import com.torlanix.data.model.referee.RefereeRegisterType

/**
 * The referral code's binding: newly bound ([isSuccess], with how it was recorded), or already
 * bound to the referrer [name] of [locationName].
 */
data class RefereeInsertResult(
    val isSuccess: Boolean,
    val registerType: RefereeRegisterType = RefereeRegisterType.None,
    val locationName: String = "",
    val name: String = ""
)

/** The binding popup's name for [RefereeInsertResult]. */
typealias RefereeInsertWrapper = RefereeInsertResult
