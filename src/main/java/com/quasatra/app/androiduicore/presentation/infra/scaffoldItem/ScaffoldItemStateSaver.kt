/*
 * Turns a ScaffoldItemState into a one-entry map under "state" holding a lowercase name for its
 * variant, for Compose saveable state; values carried by a variant are not stored.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.runtime.saveable.SaverScope

import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState

/**
 Save function for ScaffoldItemState.

 This only marks the current state, not associated values.
 */

object ScaffoldItemStateSaver : (SaverScope, ScaffoldItemState) -> Map<String, Any?> {
    override fun invoke(
        saverScope: SaverScope,
        state: ScaffoldItemState
    ): Map<String, Any?> {

        // This when has no else, so it compiles only while it covers every ScaffoldItemState
        // variant, and any new variant needs a case here.
        return mapOf(
            "state" to when(state) {
                is ScaffoldItemState.Initializing -> "initializing"
                is ScaffoldItemState.Checking -> "checking"
                is ScaffoldItemState.Ready -> "ready"
                is ScaffoldItemState.Visible -> "visible"
                is ScaffoldItemState.Hidden -> "hidden"
            }
        )
    }
}
