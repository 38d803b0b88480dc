package services

import android.content.Context
import storage.LocationStore

/** The device's last known location ([store]), on the app's [context]. */
class LocationHelper(val store: LocationStore, val context: Context)
