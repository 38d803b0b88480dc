/*
 * An immutable latitude and longitude pair that falls back to fixed default coordinates.
 */
package location

data class NyLocation(val latitude: Double = 25.038141, val longitude: Double = 121.550246)
