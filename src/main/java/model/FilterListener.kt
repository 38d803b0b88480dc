package model

/** Told the filter the member submitted. */
fun interface FilterListener {
    fun onSubmit(request: CouponFilterRequest)
}
