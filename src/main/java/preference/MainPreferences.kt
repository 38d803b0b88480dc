package preference

import android.content.Context
import android.content.SharedPreferences

/** What the main screen remembers between launches. */
class MainPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.torlanix.main", Context.MODE_PRIVATE)
}
