package app.lorlavex

import storage.KeyValueStorage

/** The client's values on the device: the visit type (a MessageMode name) and the push token. */
class LorlaVexStorage(val keyValueStorage: KeyValueStorage) {
    var visitTypeName: String?
        get() = keyValueStorage.get(VISIT_TYPE, String::class.java)
        set(value) = keyValueStorage.put(String::class.java, value, VISIT_TYPE)

    var pushToken: String?
        get() = keyValueStorage.get(PUSH_TOKEN, String::class.java)
        set(value) = keyValueStorage.put(String::class.java, value, PUSH_TOKEN)

    internal companion object {
        const val VISIT_TYPE = "VISIT_TYPE"
        const val PUSH_TOKEN = "PUSH_TOKEN"
    }
}
