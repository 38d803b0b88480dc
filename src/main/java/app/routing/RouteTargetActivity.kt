package app.routing

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A route target in its plainest form: the screen's title and the args it was opened with.
 * The screens whose code comes in later are put into their target in place of this.
 */
open class RouteTargetActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = routeTitle(javaClass)
        setContentView(argsView(this, title, intent.extras))
    }

    companion object {
        /** The screen's name as its title: the class name without its Activity/Fragment ending. */
        fun routeTitle(target: Class<*>): String =
            target.simpleName.removeSuffix("Activity").removeSuffix("Fragment")

        /** The title, then each arg as "name: value". */
        fun argsView(context: android.content.Context, title: CharSequence, args: Bundle?) =
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = title })
                args?.keySet()?.sorted()?.forEach { key ->
                    @Suppress("DEPRECATION")
                    addView(TextView(context).apply { text = "$key: ${args.get(key)}" })
                }
            }
    }
}
