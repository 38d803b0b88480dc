package e8

import com.google.gson.Gson

/** The app's one Gson for the cart's JSON. */
object GsonHolder {
    @JvmField
    val gson = Gson()
}
