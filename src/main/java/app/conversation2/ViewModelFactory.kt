/*
 * A function object that wraps each view model it is given in a new ConnectionStateListener;
 * callers share one instance.
 */
package app.conversation2

internal class ViewModelFactory : Function1<ConversationScreenViewModel, ConnectionStateListener> {

    override fun invoke(store: ConversationScreenViewModel): ConnectionStateListener {
        return ConnectionStateListener(store)
    }

    companion object {

        val instance = ViewModelFactory()
    }
}
