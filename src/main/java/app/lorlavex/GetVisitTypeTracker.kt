/*
 * When invoked, puts a String entry built from "NEW" and "VISIT_TYPE" into the storage's key-value
 * store.
 */
package app.lorlavex

class GetVisitTypeTracker(private val storage: LorlaVexStorage) {
    suspend operator fun invoke() {
        storage.keyValueStorage.put(String::class.java, "NEW", "VISIT_TYPE")
    }
}
