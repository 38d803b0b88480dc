/*
 * Immutable value holder for one action button: a label plus optional link target, fallback, link
 * source and action id, with support and loading flags. Equality, hashing and text form are
 * written out by hand over all seven properties.
 */
package button

class ActionButton(
    val text: String,
    val uri: String? = null,
    val fallback: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null,
    val actionId: String? = null,
    val isLoading: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionButton) return false
        if (text != other.text) return false
        if (uri != other.uri) return false
        if (fallback != other.fallback) return false
        if (isSupported != other.isSupported) return false
        if (urlSource != other.urlSource) return false
        if (actionId != other.actionId) return false
        if (isLoading != other.isLoading) return false
        return true
    }

    /**
     * Folds every property into the hash with the 31 multiplier, where nulls and false add 0 and
     * true adds 1. It uses the same fields as equals, so equal buttons hash alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (fallback?.hashCode() ?: 0)
        result = 31 * result + (if (isSupported) 1 else 0)
        result = 31 * result + (urlSource?.hashCode() ?: 0)
        result = 31 * result + (actionId?.hashCode() ?: 0)
        result = 31 * result + (if (isLoading) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionButton(text=$text, uri=$uri, fallback=$fallback, isSupported=$isSupported, " +
            "urlSource=$urlSource, actionId=$actionId, isLoading=$isLoading)"
    }
}
