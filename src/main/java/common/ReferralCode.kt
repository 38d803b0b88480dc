package common

/** Kinds of referral codes the shop records. */
object ReferralCode {
    enum class CodeType(val value: Int) {
        EMPLOYEE(1),
        LINE_FR(2),
    }
}
