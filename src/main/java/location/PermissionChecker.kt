package location

/**
 * Interface for checking if all of given permissions have been granted.
 */
interface PermissionChecker {
    /**
     * Checks if all permissions have been granted.
     * @return true if all permissions have been granted, false otherwise.
     */
    fun hasPermissions(vararg permissions: String): Boolean
}
