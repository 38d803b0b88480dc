/*
 * Declares an empty class that carries only a Compose stability annotation.
 */
package app.invitecode

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class StabilityMarker
