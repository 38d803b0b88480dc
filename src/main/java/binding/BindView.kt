package binding

import android.app.Activity
import android.view.View

/** A view of the activity looked up by id the first time it is read. */
fun <V : View> Activity.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id)!! }
