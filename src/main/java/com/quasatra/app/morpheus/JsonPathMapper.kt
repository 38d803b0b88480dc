package com.quasatra.app.morpheus

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Builds a JSON object from queries into a source object. A rule is "query>key" or just "query":
 * the query is a dot path from one of the source's roots ("$dp.name", "$ds.cart.count"), the key
 * the name it gets in the result (by default the query's last segment). A query that is not a path
 * from a root is taken as a literal text.
 */
class JsonPathMapper {
    fun queriesToJsonElement(sourceJson: JsonObject, options: List<String>): JsonElement =
        JsonObject(options.associate { rule ->
            val query = rule.substringBefore(">").trim()
            val key = if (rule.contains(">")) rule.substringAfter(">").trim() else query.substringAfterLast(".")
            key to query(sourceJson, query)
        })

    fun query(sourceJson: JsonObject, query: String): JsonElement {
        val root = query.substringBefore(".")
        if (!sourceJson.containsKey(root)) return JsonPrimitive(query)
        val base = sourceJson[root] ?: JsonNull
        return if (query.contains(".")) ObjectPath.get(base, query.substringAfter(".")) else base
    }
}
