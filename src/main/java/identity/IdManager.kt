package identity

import android.content.Context

/** The sign-in page's holder of the device's context for its ids; LoginMainView keeps it and calls none of its members. */
class IdManager(val context: Context)
