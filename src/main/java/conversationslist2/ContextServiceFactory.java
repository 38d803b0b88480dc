/*
 * Builds a new ConversationLogEntryMapper on each get from a Context, a LogTimestampFormatter,
 * MessagingSettings and the conversations list local storage. It sits in a chain:
 * LocaleConfigFactory can supply the formatter, and PresenterFactory takes this factory to supply
 * a mapper to each repository it builds.
 */
package conversationslist2;

import android.content.Context;

import storage.ConversationsListLocalStorage;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import settings.MessagingSettings;

public final class ContextServiceFactory implements Factory {

    public final Provider<Context> contextProvider;

    public final Provider<LogTimestampFormatter> formatterProvider;

    public final Provider<MessagingSettings> settingsProvider;

    public final Provider<ConversationsListLocalStorage> storageProvider;

    /**
     * Context and settings come through Dagger InstanceFactory, which returns the same bound
     * instance on every get, so all mappers share them.
     */
    public ContextServiceFactory(InstanceFactory contextProvider, Provider formatterProvider,
                                 InstanceFactory settingsProvider, Provider storageProvider) {
        this.contextProvider = contextProvider;
        this.formatterProvider = formatterProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        LogTimestampFormatter logTimestampFormatter = formatterProvider.get();
        MessagingSettings messagingSettings = settingsProvider.get();
        ConversationsListLocalStorage conversationsListLocalStorageIO = storageProvider.get();
        return new ConversationLogEntryMapper(
                context,
                logTimestampFormatter,
                messagingSettings,
                conversationsListLocalStorageIO
        );
    }
}
