package subscriber

/** The launch handlers' subscriber: failures are logged, subclasses handle what they need. */
typealias DefaultSubscriber<T> = rx.BaseSubscriber<T>
