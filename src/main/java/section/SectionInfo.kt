package section

/** A section's settings: the path of its page. */
class SectionInfo(private val path: String) {
    fun pagePath(): String = path
}
