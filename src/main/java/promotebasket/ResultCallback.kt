package promotebasket

/** Gets the outcome of putting the basket into the cart: an empty message, or the error to show. */
fun interface ResultCallback {
    fun onResult(errorMessage: String)
}
