package com.torlanix.base.config

/** How a member signs in: the shop account (phone, then password) or a third party's account. */
enum class LoginType {
    ShopAccount,
    Facebook,
    Line,
    ThirdParty
}
