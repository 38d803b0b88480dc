package com.torlanix.base.router.args

/** The route's args class; the route carries no values. */
class MemberLevelWebFragmentArgs
