/*
 * Chooses a content node's class by looking inside its JSON object: a node with a "componentId"
 * key decodes as a ComponentNode, and any other node decodes as an ElementNode.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/** One node of a template's content: a child component ({"componentId"}) or an element tree ({"element"}). */
@Serializable(with = DCTemplateNodeSerializer::class)
sealed class DCTemplateNode

@Serializable
data class ComponentNode(val componentId: String) : DCTemplateNode()

@Serializable
data class ElementNode(val element: DCElementRaw) : DCTemplateNode()

object DCTemplateNodeSerializer : JsonContentPolymorphicSerializer<DCTemplateNode>(DCTemplateNode::class) {
    /**
     * Only the presence of the key counts, so an object that has both keys decodes as a component;
     * jsonObject throws if the node is not a JSON object.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DCTemplateNode> =
        if ("componentId" in element.jsonObject) ComponentNode.serializer() else ElementNode.serializer()
}
