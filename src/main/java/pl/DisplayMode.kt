package pl

/** How the product list lays out its cards: two to a line, one list row, or one big card. */
enum class DisplayMode {
    Grid,
    List,
    Big,
}
