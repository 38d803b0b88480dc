package section

/** The info module's sections that the side menu can list. */
enum class SectionType {
    Article,
    Album,
    Video,
    FacebookPage,
}
