package json

import com.google.gson.Gson

/** The app's one Gson, for what it keeps as JSON. */
object GsonProvider {
    @JvmStatic
    val gson: Gson = Gson()
}
