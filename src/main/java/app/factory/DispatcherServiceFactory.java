/*
 * Factory whose get resolves a KeyValueStorage and a CoroutineDispatcher and builds a new
 * DispatcherService from them on every call.
 */
package app.factory;

import app.shoppingcart.checksale.Factory;
import dispatchers.DispatcherFactory;
import inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import storage.KeyValueStorage;

public final class DispatcherServiceFactory implements Factory {

    public final Provider<KeyValueStorage> keyValueStorage;

    public final Provider<CoroutineDispatcher> dispatcher;

    /**
     * The DispatcherFactory argument is stored as the dispatcher provider, so it must supply a
     * CoroutineDispatcher from get.
     */
    public DispatcherServiceFactory(Provider keyValueStorage, DispatcherFactory dispatcher) {
        this.keyValueStorage = keyValueStorage;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object get() {
        KeyValueStorage keyValueStorage = this.keyValueStorage.get();
        CoroutineDispatcher dispatcher = this.dispatcher.get();
        // The constructor takes the dispatcher first and the storage second, the reverse of the
        // order they are fetched.
        return new DispatcherService(dispatcher, keyValueStorage);
    }
}
