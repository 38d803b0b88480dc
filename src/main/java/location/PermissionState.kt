package location

/** Where a permission request stands. */
enum class PermissionState {
    REQUESTING,
    GRANTED,
    DENIED,
}
