/*
 * Three-valued status of a load operation: SUCCESS, LOADING or FAILED.
 */
package app.conversation2

enum class LoadState {
    SUCCESS,
    LOADING,
    FAILED
}
