package sort

/** A list's order: the name the server takes and the label shown for it. */
interface SortMode {
    val orderType: String
    val resourceId: Int
}
