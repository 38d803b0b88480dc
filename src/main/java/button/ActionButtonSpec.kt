/*
 * Bundles a button state with a URL handler and an action handler. The builder supplies no-op
 * handlers and a default state, and its values are copied once at construction.
 */
package button

class ActionButtonSpec(builder: Builder) {
    class Builder {
        var urlHandler: (url: String, source: String) -> Unit = { _, _ -> }
        var actionHandler: (actionId: String, text: String) -> Unit = { _, _ -> }
        var state: ActionButtonState = ActionButtonState()
    }

    constructor() : this(Builder())

    val state = builder.state
    val urlHandler = builder.urlHandler
    val actionHandler = builder.actionHandler
}
