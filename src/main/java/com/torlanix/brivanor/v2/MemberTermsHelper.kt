package com.torlanix.brivanor.v2

import com.torlanix.base.config.AppConfig

/** The member terms' boxes. */
object MemberTermsHelper {
    /** Whether the terms' boxes start checked: the shop's setting. */
    fun isDefaultChecked(config: AppConfig): Boolean = config.isMemberTermsDefaultChecked()
}
