package ui.form

/**
 * Contains all the data necessary to render a [FormResponseState].
 */
internal class FormResponseRendering(builder: FormResponseRenderingBuilder) {
    /**
     * Captured once at construction; reassigning builder.state later does not affect this
     * rendering.
     */
    val state = builder.state

    internal class FormResponseRenderingBuilder {
        var state: FormResponseState = FormResponseState()
    }

    /**
     * Builds a rendering with a default FormResponseState (no field responses, all colors 0).
     */
    internal constructor() : this(FormResponseRenderingBuilder())
}
