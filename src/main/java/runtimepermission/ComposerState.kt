package runtimepermission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.IntentCompat
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import upload.FileDto

/**
 * The conversation screen's permission requests and attachment pickers, run through the host's
 * activity result registry. Each request is a flow that stays open until [complete].
 */
class ComposerState(private val activity: ComponentActivity) {
    private val open = mutableListOf<ProducerScope<*>>()

    fun runtimePermissionRequests(permissions: List<String>): Flow<List<RuntimePermissionState>> = callbackFlow {
        val launcher = activity.activityResultRegistry.register("runtime-permissions", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            trySend(result.map { (name, granted) ->
                RuntimePermissionState(name, granted, !granted && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name))
            })
        }
        open += this
        launcher.launch(permissions.toTypedArray())
        awaitClose { open -= this; launcher.unregister() }
    }

    /** Starts [intent] (a picker or the camera) and emits the files it returns. */
    fun attachmentUploads(intent: Intent): Flow<List<FileDto>> = callbackFlow {
        val launcher = activity.activityResultRegistry.register("attachments", ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // The camera returns no data: its photo is at the EXTRA_OUTPUT it was given.
            val uris = if (result.resultCode != Activity.RESULT_OK) emptyList()
                else data?.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } }
                    ?: listOfNotNull(data?.data ?: IntentCompat.getParcelableExtra(intent, MediaStore.EXTRA_OUTPUT, Uri::class.java))
            trySend(uris.map { uri ->
                val resolver = activity.contentResolver
                resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null).use { c ->
                    val found = c != null && c.moveToFirst()
                    FileDto(
                        uri.toString(),
                        if (found) c!!.getString(0) else uri.lastPathSegment.orEmpty(),
                        if (found) c!!.getLong(1) else 0L,
                        resolver.getType(uri) ?: "application/octet-stream",
                    )
                }
            })
        }
        open += this
        launcher.launch(intent)
        awaitClose { open -= this; launcher.unregister() }
    }

    /** Ends the open requests, so their collectors return. */
    fun complete() = open.toList().forEach { it.channel.close() }
}
