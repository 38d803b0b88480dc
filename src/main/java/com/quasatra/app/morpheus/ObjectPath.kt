/*
 * Every write goes through update. It walks the path with child, applies the change to the value
 * found at the end (JsonNull when absent), then rebuilds each level on the way back up.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads and writes a JSON tree by a dot path ("user.items.0.name"); numeric segments index arrays.
 * Every write returns a new tree; missing objects on the way are created.
 */
object ObjectPath {
    /**
     * Empty segments are dropped, so "a..b." gives [a, b]. A path of "" gives no segments, so get
     * returns the root and set replaces it.
     */
    private fun segments(path: String) = path.split(".").filter { it.isNotEmpty() }

    /**
     * The return inside fold leaves get at the first missing step, e.g. "items.5" on a
     * three-element array gives JsonNull.
     */
    fun get(root: JsonElement, path: String): JsonElement =
        segments(path).fold(root) { node, key -> child(node, key) ?: return JsonNull }

    fun set(root: JsonElement, path: String, value: Any?): JsonElement =
        update(root, segments(path)) { value.toJsonElement() }

    fun delete(root: JsonElement, path: String): JsonElement {
        val keys = segments(path)
        if (keys.isEmpty()) return JsonObject(emptyMap())
        return update(root, keys.dropLast(1)) { parent ->
            when (parent) {
                is JsonObject -> JsonObject(parent - keys.last())
                is JsonArray -> keys.last().toIntOrNull()
                    ?.let { i -> JsonArray(parent.filterIndexed { index, _ -> index != i }) } ?: parent
                else -> parent
            }
        }
    }

    /** Empties the value at the path, keeping its kind: {} for objects, [] for arrays, "" for text. */
    fun empty(root: JsonElement, path: String): JsonElement = update(root, segments(path)) { old ->
        when (old) {
            is JsonArray -> JsonArray(emptyList())
            is JsonPrimitive -> if (old.isString) JsonPrimitive("") else JsonNull
            else -> JsonObject(emptyMap())
        }
    }

    fun insert(root: JsonElement, path: String, value: Any?, index: Int): JsonElement =
        update(root, segments(path)) { old ->
            val list = (old as? JsonArray)?.toMutableList() ?: mutableListOf()
            // The index is clamped: -3 inserts first, and 10 on a two-element list appends. A
            // value that is not an array is replaced by a new array.
            list.add(index.coerceIn(0, list.size), value.toJsonElement())
            JsonArray(list)
        }

    fun push(root: JsonElement, path: String, value: Any?): JsonElement =
        update(root, segments(path)) { old -> JsonArray(((old as? JsonArray) ?: emptyList()) + value.toJsonElement()) }

    private fun child(node: JsonElement, key: String): JsonElement? = when (node) {
        is JsonObject -> node[key]
        is JsonArray -> key.toIntOrNull()?.let { node.getOrNull(it) }
        else -> null
    }

    private fun update(node: JsonElement, keys: List<String>, change: (JsonElement) -> JsonElement): JsonElement {
        if (keys.isEmpty()) return change(node)
        val key = keys.first()
        val next = update(child(node, key) ?: JsonNull, keys.drop(1), change)
        // A node that is neither an object nor an array indexed by number (text, null, or an array
        // with a word key) is replaced by a one-key object, dropping what was there.
        return when {
            // A numeric key on an array pads it with JsonNull up to the index, so setting "list.4"
            // on [a, b] gives [a, b, null, null, v]. A numeric key on an object stays an object
            // key.
            node is JsonArray && key.toIntOrNull() != null -> {
                val list = node.toMutableList()
                val i = key.toInt()
                while (list.size <= i) list.add(JsonNull)
                list[i] = next
                JsonArray(list)
            }
            node is JsonObject -> JsonObject(node + (key to next))
            else -> JsonObject(mapOf(key to next))
        }
    }
}
