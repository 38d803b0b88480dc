package xo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.ContentFragmentHolderActivity

/** Opens a fragment with its [bundle] as arguments in the app's fragment holder screen. */
class FragmentLauncher private constructor(private val fragment: Class<out Fragment>) {
    var bundle: Bundle? = null

    fun launch(context: Context?) {
        context ?: return
        val intent = Intent(context, ContentFragmentHolderActivity::class.java)
            .putExtra("targetName", fragment.name)
            .putExtra("targetArguments", bundle)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** As [launch]: the fragment opens from [context]. */
    fun navigate(context: Context?) = launch(context)

    companion object {
        @JvmStatic
        fun create(fragment: Class<out Fragment>) = FragmentLauncher(fragment)
    }
}
