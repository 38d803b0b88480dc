package storage

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The device's last known location, kept in the app's preferences (latitude, longitude; 0 until one is known). */
class LocationStore(context: Context) {
    private val preferences = context.getSharedPreferences("com.torlanix.location", Context.MODE_PRIVATE)

    private inner class FloatPreference : ReadWriteProperty<LocationStore, Float> {
        override fun getValue(thisRef: LocationStore, property: KProperty<*>): Float = preferences.getFloat(property.name, 0f)

        override fun setValue(thisRef: LocationStore, property: KProperty<*>, value: Float) {
            preferences.edit().putFloat(property.name, value).apply()
        }
    }

    val latitudeDelegate: ReadWriteProperty<LocationStore, Float> = FloatPreference()
    val longitudeDelegate: ReadWriteProperty<LocationStore, Float> = FloatPreference()

    var latitude: Float by latitudeDelegate
    var longitude: Float by longitudeDelegate

    companion object {
        /** The stored properties, in the order latitude, longitude. */
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(LocationStore::latitude, LocationStore::longitude)
    }
}
