package messaging

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object IntentExtras {
    /** An [Intent] property kept in the intent's string extras under [key]. */
    class IntentExtraKey<T : String?>(private val key: String) : ReadWriteProperty<Intent, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Intent, property: KProperty<*>): T = thisRef.getStringExtra(key) as T

        override fun setValue(thisRef: Intent, property: KProperty<*>, value: T) {
            thisRef.putExtra(key, value)
        }
    }
}
