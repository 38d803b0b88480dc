/*
 * An immutable snapshot of network, standby bucket, restriction and battery readings.
 */
package app.diagnostics.model

internal data class DeviceStatus(
    val isNetworkConnected: Boolean,
    val connectStatus: String,
    val standbyBucket: String,
    val restrictStatus: String,
    val batteryLevel: Int,
    val isCharging: Boolean
)
