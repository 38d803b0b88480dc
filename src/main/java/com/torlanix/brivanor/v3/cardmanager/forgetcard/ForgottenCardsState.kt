package com.torlanix.brivanor.v3.cardmanager.forgetcard

import brivanor.cardbind.ForgottenMemberCardItem

/** The cards the code unlocked; null before they came. */
data class ForgottenCardsState(val items: List<ForgottenMemberCardItem>?)
