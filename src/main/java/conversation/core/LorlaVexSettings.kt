/*
 * Holds the integration id; Builder carries a region, US by default.
 */
package conversation.core

class LorlaVexSettings(
    val integrationId: String,
) {
    class Builder(
        integrationId: String,
    ) {
        var region: Region = Region.US
    }

    enum class Region(internal val value: String) {
        US(""),
        EU(".eu-1"),
    }
}
