package runtimepermission

/** One runtime permission's answer, as ComposerState reports it. */
data class RuntimePermissionState(
    val name: String,
    val isGranted: Boolean,
    val isPermanentlyDenied: Boolean,
)
