/*
 * Reuses the single value a for three callback roles, casting it per role. It is a list of
 * ModelManager.TaskHandler when a download completes, a three-argument function when an error is
 * reported, and a SimpleBasePlayer.State for a player listener.
 */
package androidx.media3.common

import androidx.media3.common.util.ListenerSet
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import u5.ErrorReporter
import y4.ErrorListener
import java.io.File

class h1_2(@JvmField val a: Any) : ListenerSet.Event<Any>, FileDownloadTask.Callback, ErrorListener {

    override fun onComplete(file: File) {
        ModelManager.TaskHandler.a(file, a as List<ModelManager.TaskHandler>)
    }
    override fun onError(info: ErrorReporter.ErrorCallbackInfo, title: String, error: Throwable) {
        (a as Function3<ErrorReporter.ErrorCallbackInfo, String, Throwable, Unit>).invoke(
            info,
            title,
            error
        )
    }
    override fun invoke(listener: Any) {
        return SimpleBasePlayer.j(a as SimpleBasePlayer.State, listener as Player.Listener)
    }
}
