package app.coupon2

/** The coupon SDK's settings, as [AlmeRioService.getSdkConfig] gives them. */
class SdkConfig
