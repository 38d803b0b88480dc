package storage

import android.content.Context
import java.io.File
import viewutils.ViewUtils

/** Opens the storage named [namespace] of the given type. */
object StorageFactory {

    @JvmStatic
    fun create(namespace: String, context: Context, storageType: StorageType): KeyValueStorage =
        when (storageType) {
            is StorageType.Basic -> SharedPrefsCache(context, namespace)
            // One folder per namespace under the app's private files.
            is StorageType.Serialized -> FileCache(
                namespace,
                File(context.filesDir, namespace),
                storageType.serializer,
                ViewUtils(),
            )
        }
}
