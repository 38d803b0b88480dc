package app.invitecode

/** The member's invite code with the shop's invite mission, its rules and rewards, and what sharing sends. */
data class InviteCodeContent(
    val inviteCode: String?,
    val missionText: String,
    val rules: List<String>,
    val rewardText: String,
    val rewards: List<String>,
    val shareTitle: String?,
    val shareUrl: String?
)
