package com.torlanix.data.model.brivanor

/** A member-card operation the shop sets rules for, as the backend names it. */
enum class MembershipCardOperationType {
    Binding,
}
