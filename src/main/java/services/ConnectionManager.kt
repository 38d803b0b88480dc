package services

import android.content.Context

/** The device's network connection, on the app's [context]. */
class ConnectionManager(context: Context)
