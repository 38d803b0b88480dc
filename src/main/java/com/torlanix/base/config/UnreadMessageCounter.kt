package com.torlanix.base.config

/** How a member signs in, under the name OrderClickListener's LINE button uses for it. */
typealias UnreadMessageCounter = LoginType
