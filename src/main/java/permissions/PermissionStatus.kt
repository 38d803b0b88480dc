package permissions

/** The conversations list names the runtime permission answer PermissionStatus; one class. */
typealias PermissionStatus = runtimepermission.RuntimePermissionState
