package messaging

import android.content.Context

/** Reads the files picked for upload through the app's content resolver. */
class UploadFileResourceProvider(val context: Context)
