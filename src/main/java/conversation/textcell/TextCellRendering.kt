/*
 * Holds a text cell's display state and the callbacks it invokes for link clicks, link long
 * clicks, action buttons, postback buttons and copy. All values are read once from a mutable
 * Builder at construction. A callback left unset on the Builder falls back to a shared companion
 * default, which logs through Logger, except for postback, which does nothing.
 */
package conversation.textcell

import logger.Logger

internal class TextCellRendering(
    builder: Builder = Builder()
) {

    internal val onLinkClicked: (text: String) -> Unit = builder.onLinkClicked
    /**
     * This is the only nullable callback, and it is null unless the Builder sets it.
     */
    internal val onLinkLongClicked: ((text: String) -> Unit)? = builder.onLinkLongClicked
    internal val onActionButtonClicked: (url: String, source: String) -> Unit = builder.onActionButtonClicked
    internal val onPostbackButtonClicked: (value: String, identifier: String) -> Unit = builder.onPostbackButtonClicked
    internal val onCopyText: (text: String) -> Unit = builder.onCopyText
    /**
     * The state is taken as given from the Builder; a different state needs a new rendering built
     * from a Builder.
     */
    internal val state: TextCellState = builder.state

    fun toBuilder(): Builder {
        val builder = Builder()
        builder.onLinkClicked = this.onLinkClicked
        builder.state = this.state
        return builder
    }

    internal class Builder {
        internal var onLinkClicked: (text: String) -> Unit = LoggingLinkAction
        internal var onLinkLongClicked: ((text: String) -> Unit)? = null
        internal var onActionButtonClicked: (url: String, source: String) -> Unit = LoggingPairAction
        internal var onPostbackButtonClicked: (value: String, identifier: String) -> Unit = NoOpPairAction
        internal var onCopyText: (text: String) -> Unit = LoggingCopyAction
        internal var state = TextCellState()
    }

    internal companion object {
        private val LoggingLinkAction = { text: String ->
            Logger.v("LOG_TAG", "Default URL Spanner: $text")
        }

        /**
         * Default for onActionButtonClicked: it logs a fixed message and leaves out the URL and
         * the source.
         */
        private val LoggingPairAction = { _: String, _: String ->
            Logger.v("LOG_TAG", "Clicked")
        }

        private val NoOpPairAction = { _: String, _: String -> }

        private val LoggingCopyAction = { text: String ->
            Logger.v("LOG_TAG", "Default message text copy content. Clicked $text")
        }
    }
}
