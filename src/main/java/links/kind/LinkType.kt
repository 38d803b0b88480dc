/*
 * Enumerates the three link kinds: URL, email address and phone number.
 */
package links.kind

internal enum class LinkType {
    URL,
    EMAIL,
    PHONE
}
