package com.torlanix.base.router.args

/** The args of the route of the same name (it takes none). */
class BrivaNorSettingActivityArgs
