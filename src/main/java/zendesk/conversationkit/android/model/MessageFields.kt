/*
 * Turns a form field DTO into a Field by matching its type string against FieldType, returning
 * null when nothing matches. Missing optional values fall back to defaults. Option DTOs are copied
 * into FieldOption by name and label.
 */
package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.MessageFieldDto

internal fun MessageFieldDto.toField(): Field? {
    return when (FieldType.values().firstOrNull { it.value == type }) {
        // An unset minSize becomes 1 and an unset maxSize becomes 128.
        FieldType.TEXT -> Field.Text(
            id,
            minSize ?: 1,
            name,
            maxSize ?: 128,
            label,
            placeholder ?: "",
            text ?: ""
        )

        FieldType.EMAIL -> Field.Email(
            id,
            name,
            label,
            placeholder ?: "",
            email ?: ""
        )

        // An unset selectSize becomes 1, and null option lists become empty.
        FieldType.SELECT -> Field.Select(
            id,
            name,
            label,
            placeholder ?: "",
            (options ?: emptyList()).map {
                FieldOption(it.name, it.label)
            },
            selectSize ?: 1,
            (selected ?: emptyList()).map {
                FieldOption(it.name, it.label)
            }
        )

        else -> null
    }
}
