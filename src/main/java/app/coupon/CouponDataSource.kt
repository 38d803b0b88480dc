package app.coupon

import app.rx.ResultHandler
import com.torlanix.base.config.ECouponConfig

/** What a coupon's detail screen gives its graph: its requests' [disposables] and its coupon [config]. */
class CouponDataSource(val disposables: ResultHandler, val config: ECouponConfig?)
