package gsonutil

import com.google.gson.Gson

/** The app's one Gson. */
object GsonHolder {
    @JvmField
    val gson = Gson()
}
