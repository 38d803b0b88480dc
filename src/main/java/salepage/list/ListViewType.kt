/*
 * Names three list layouts: large, grid and plain list.
 */
package salepage.list

enum class ListViewType {
    LARGE,
    GRID,
    LIST,
}
