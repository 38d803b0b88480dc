// Stand-in for the QGraph (Appier) SDK, which Maven Central doesn't serve: only what the app calls.
package com.quantumgraph.sdk

import org.json.JSONObject

/** Gets a scenario's recommendations (null when none came), with the scenario, its title and the placement. */
fun interface CompletionHandler {
    fun onComplete(json: JSONObject?, scenarioId: String, title: String, viewFrom: String)
}
