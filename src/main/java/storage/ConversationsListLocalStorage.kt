package storage

import android.content.Context
import org.json.JSONObject
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListUIPersistenceItem

/** The author name and avatar last seen in each conversation, kept on the device for the list's rows. */
class ConversationsListLocalStorage(context: Context) {
    private val preferences = context.getSharedPreferences("zma_conversations_list", Context.MODE_PRIVATE)

    fun saveItem(item: ConversationsListUIPersistenceItem) {
        val json = JSONObject().put("name", item.name).put("avatarUrl", item.avatarUrl)
        preferences.edit().putString(item.conversationId, json.toString()).apply()
    }

    fun getItem(id: String): ConversationsListUIPersistenceItem? = preferences.getString(id, null)?.let {
        val json = JSONObject(it)
        ConversationsListUIPersistenceItem(id, json.optString("name"), json.optString("avatarUrl"))
    }
}
