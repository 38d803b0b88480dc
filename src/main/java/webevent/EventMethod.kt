package webevent

/** The kind of call a web page's event makes on the app ([com.torlanix.nineyiwebview.core.receiver.EventReceiver]). */
enum class EventMethod {
    Payment,
    /** The cart page's own events (close, setTopBar). */
    Navigation,
}
