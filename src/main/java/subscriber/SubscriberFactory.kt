package subscriber

/** Subscribers for a result callback: each item goes to the callback, a failure is logged. */
object SubscriberFactory {
    fun <T : Any> create(callback: (T) -> Unit): DefaultSubscriber<T> =
        object : DefaultSubscriber<T>() {
            override fun onNext(t: T) = callback(t)
        }
}
