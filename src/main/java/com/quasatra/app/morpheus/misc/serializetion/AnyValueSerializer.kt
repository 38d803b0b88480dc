/*
 * Converts between JsonElement trees and plain Kotlin values. toAnyOrNull recurses into Maps,
 * Lists and String, Boolean, Int, Long or Double values. toJsonElement goes the other way, using
 * dedicated serializers for the three raw model types and the json instance for other types, and
 * falls back to JsonNull when that last encoding throws.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

// --- 辅助函数 ---
// 从 JsonElement 到 Any 的转换
fun JsonElement.toAnyOrNull(): Any? {
    return when (this) {
        is JsonNull -> null                               // 处理 JSON null
        is JsonPrimitive -> toAnyValue() // 处理原始类型
        is JsonArray -> this.map { it.toAnyOrNull() }      // 处理数组
        is JsonObject -> this.map { (k, v) -> k to v.toAnyOrNull() }.toMap() // 处理对象
    }
}

// 从 Any 到 JsonElement 的转换
fun Any?.toJsonElement(): JsonElement = when (this) {
    // null and JsonElement are checked first because a JsonArray is also an Iterable and a
    // JsonObject is also a Map, so they pass through as they are instead of being rebuilt.
    null -> JsonNull
    is JsonElement -> this
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Iterable<*> -> JsonArray(this.map { it.toJsonElement() })
    is Map<*, *> -> JsonObject(this.map { (k, v) ->
        k.toString() to v.toJsonElement()
    }.toMap())
    // 以下类型使用各自的序列化器编码
    is DCTemplateRaw -> json.encodeToJsonElement(DCTemplateRaw.serializer(), this)
    is DCProcessorRaw -> json.encodeToJsonElement(DCProcessorRaw.serializer(), this)
    is DCActionRaw -> json.encodeToJsonElement(DCActionRaw.serializer(), this)
    else -> {
        DCLogger.log(LogLevel.Error) {
            "AnySerializer not support type ${this::class}=$this}"
        }
        try {
            // 其他类型通过 json 的序列化模块尝试编码
            json.encodeToJsonElement(this)
        } catch (e: Throwable) {
            DCLogger.log(LogLevel.Error) { "AnySerializer encodeToJsonElement catch $e" }
            // Any Throwable from the fallback encoding becomes JSON null, so the caller gets a
            // value instead of the exception.
            JsonNull
        }
    }

}

// 提取原始类型值转换（正确处理 null）
private fun JsonPrimitive.toAnyValue(): Any? {
    val content = content

    // A quoted value returns its text unchanged, so the string "true" stays a String; only
    // unquoted literals become null or Booleans.
    when {
        isString -> return content
        content.equals("null", ignoreCase = true) -> return null
        content.equals("true", ignoreCase = true) -> return true
        content.equals("false", ignoreCase = true) -> return false
        else -> {
            // 处理整数优先级（避免大浮点数误判）
            return content.toIntOrNull()
                ?: content.toLongOrNull()
                ?: content.toDoubleOrNull()
                ?: run {
                    // 无法识别的原始值：记录日志并返回 null
                    DCLogger.log(LogLevel.Error){"未知值：${content}"}
                    // This is reached only for unquoted content that no parse accepts. Integers
                    // try Int, then Long, then Double, so 3000000000 comes back as a Long and 1e3
                    // as a Double.
                    null
                }
        }
    }
}
