/*
 * Defines the two offer states, offered and paid.
 */
package lorlavex.model

internal enum class OfferType {
    OFFERED,
    PAID
}
