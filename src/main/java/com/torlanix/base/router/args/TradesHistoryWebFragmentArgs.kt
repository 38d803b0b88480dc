package com.torlanix.base.router.args

data class TradesHistoryWebFragmentArgs(val url: String)
