package app.lorlavex

import zendesk.conversationkit.android.internal.rest.model.ClientDto

/** This device as the messaging server knows it. */
class ClientDtoProvider {
    fun buildClientDto(integrationId: String, clientId: String, pushToken: String): ClientDto =
        ClientDto(id = clientId, integrationId = integrationId, pushNotificationToken = pushToken.ifEmpty { null })
}
