/*
 * Dagger factory that asks the serializer factory for a conversations list serializer on each get
 * and wraps it as StorageType.Serialized.
 */
package app.messaging.di

import conversationsliststorage.ConversationsListLocalStorageSerializer
import conversationsliststorage.LocalStorageSerializerFactory
import dagger.internal.Factory
import storage.StorageType

public class ConversationsListSerializerProvider(
  private val module: ConversationsListModule,
  private val serializerProvider: LocalStorageSerializerFactory
) : Factory<StorageType> {
  override fun get(): StorageType {
    val serializer: ConversationsListLocalStorageSerializer = serializerProvider.get()
    return StorageType.Serialized(serializer)
  }
}
