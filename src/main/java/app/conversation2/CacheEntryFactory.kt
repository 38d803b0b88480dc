/*
 * Function object building a ValueChangeListener, passing the persisted UI string before the view
 * model.
 */
package app.conversation2

internal object CacheEntryFactory : (ConversationScreenViewModel, String?) -> ValueChangeListener {
    override fun invoke(store: ConversationScreenViewModel, persistedUi: String?): ValueChangeListener {
        return ValueChangeListener(persistedUi, store)
    }
}
