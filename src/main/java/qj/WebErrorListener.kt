package qj

/** Told when the page fails to load. */
fun interface WebErrorListener {
    fun onError()
}
