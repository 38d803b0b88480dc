package com.torlanix.data.model.brivanor

/** The answer to binding the member's LINE account; the first commit reads none of its fields. */
class BindingLineMemberResult
