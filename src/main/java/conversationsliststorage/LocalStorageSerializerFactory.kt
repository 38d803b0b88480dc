package conversationsliststorage

import app.userdata.JsonSerializer
import dagger.internal.Factory

/** The conversations list keeps its rows' author names and avatars as JSON, as the client keeps its user. */
typealias ConversationsListLocalStorageSerializer = JsonSerializer

/** Gives the list storage's serializer (ConversationsListSerializerProvider). */
object LocalStorageSerializerFactory : Factory<ConversationsListLocalStorageSerializer> {
    override fun get(): ConversationsListLocalStorageSerializer = JsonSerializer
}
