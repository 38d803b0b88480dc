package ui.form

/**
 * Contains all the data necessary to render a [FieldResponseState].
 */
internal class FieldResponseRendering(builder: FieldResponseRenderingBuilder) {
    /**
     * Captured once at construction; reassigning builder.state later does not affect this
     * rendering.
     */
    val state = builder.state

    internal class FieldResponseRenderingBuilder {
        var state: FieldResponseState = FieldResponseState()
    }

    /**
     * Builds a rendering with empty title, empty response and textColor 0.
     */
    internal constructor() : this(FieldResponseRenderingBuilder())
}
