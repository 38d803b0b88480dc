/*
 * Builds a click listener that ignores repeat clicks within 500 milliseconds.
 */
package app.ui

internal fun debouncedClickListener(onClick: () -> Unit) = DebouncedClickListener(500L, onClick)
