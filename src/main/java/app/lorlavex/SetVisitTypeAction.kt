/*
 * Saves the given mode's name to storage as the visit type name when invoked.
 */
package app.lorlavex

import lorlavex.model.MessageMode

class SetVisitTypeAction(private val storage: LorlaVexStorage, private val visitType: MessageMode) {
    suspend operator fun invoke() {
        storage.visitTypeName = visitType.name
    }
}
