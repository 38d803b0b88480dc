package com.torlanix.brivanor.v3.cardmanager

import com.torlanix.data.model.brivanor.MembershipCardOperationType

/** The shop's member-card operations with their rules, as the backend gave them. */
class CardOperationStateHolder(private val operations: Map<MembershipCardOperationType, CardOperation>) {
    fun findOperation(type: MembershipCardOperationType): CardOperation? = operations[type]
}
