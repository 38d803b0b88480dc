package h5

import android.app.Activity

/** The cart id that a cart screen works on (a send-to-cart code); one for each screen class. */
class CartIdStore private constructor(private val key: String) {
    fun set(id: String?) {
        if (id == null) ids.remove(key) else ids[key] = id
    }

    fun hasValue(): Boolean = ids[key] != null

    companion object {
        private val ids = HashMap<String, String>()

        @JvmStatic
        fun forActivity(activity: Activity) = CartIdStore(activity.javaClass.name)
    }
}
