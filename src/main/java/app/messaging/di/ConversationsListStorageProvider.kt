/*
 * Dagger factory that calls StorageFactory.create with a fixed namespace string, the injected
 * Context and the injected StorageType, resolving both providers anew on every get.
 */
package app.messaging.di

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import javax.inject.Provider as DependencyProvider
import storage.StorageFactory
import storage.StorageType

public class ConversationsListStorageProvider(
  private val module: ConversationsListModule,
  private val contextProvider: DependencyProvider<Context>,
  private val storageTypeProvider: Provider<StorageType>
) : Factory<Any> {
  override fun get(): Any {
    val context: Context = contextProvider.get()
    val storageType: StorageType = storageTypeProvider.get()
    return StorageFactory.create("zendesk.messaging.android.internal.conversationslistscreen",
        context, storageType)
  }
}
