/*
 * Empty object that carries only the Compose stability-inferred annotation.
 */
package app.activity.handlers

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1) object StabilityHolder
