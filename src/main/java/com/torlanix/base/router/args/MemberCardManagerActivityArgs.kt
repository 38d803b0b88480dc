/*
 * The member card manager's args: whether the member has a carrier code.
 */
package com.torlanix.base.router.args

data class MemberCardManagerActivityArgs(val hasCarrierCode: Boolean)
