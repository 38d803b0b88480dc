/*
 * Marker interface whose only shown implementation is the StableMarkerImpl singleton.
 */
package app.conversation2

internal interface ScreenStabilityMarker {

    object StableMarkerImpl: ScreenStabilityMarker
}
