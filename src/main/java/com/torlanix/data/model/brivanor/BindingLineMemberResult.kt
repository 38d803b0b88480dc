package com.torlanix.data.model.brivanor

/** The answer to binding the member's LINE account: its return code and message. */
data class BindingLineMemberResult(val returnCode: String?, val message: String?)
