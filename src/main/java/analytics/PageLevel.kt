package analytics

/** The access level a page needs; LevelZero is open to everyone. */
enum class PageLevel {
    LevelZero,
}
