package com.torlanix.base.config

/** The shop settings a coupon screen's component is made with. */
class AppSettings
