/*
 * Appends a prefix and a value to the caller's builder, then matches searchTerm against the
 * builder's whole content.
 */
package app.util

import app.shop.util.StringUtils
import common.Prefixes

object StringMatcher {
    @JvmStatic
    fun appendAndMatch(
        builder: StringBuilder,
        value: String,
        category: String,
        searchTerm: String
    ): Boolean {
        // The builder is mutated, so earlier content stays part of what gets matched.
        builder.append(Prefixes.prefix())
        builder.append(value)
        return StringUtils.matches(searchTerm, builder.toString())
    }
}
