package com.torlanix.data.model.brivanor

/** How a member-card operation is checked; the suffix rule binds a card whose code ends with the operation's value. */
enum class MembershipCardOperationValidateRule {
    SuffixMembershipCardCode,
}
