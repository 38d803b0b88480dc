package couponfragment

import viewmodel.CouponListViewModel

/** The history tab's state: the member's used coupons. */
class CouponHistoryViewModel : CouponListViewModel()
