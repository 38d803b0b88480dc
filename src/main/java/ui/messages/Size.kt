package ui.messages

/** How wide a message cell is drawn. */
enum class Size {
    NORMAL,
    FULL_WIDTH,
}
