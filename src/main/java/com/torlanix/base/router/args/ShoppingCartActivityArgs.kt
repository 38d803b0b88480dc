package com.torlanix.base.router.args

data class ShoppingCartActivityArgs(val previewType: String?)
