/*
 * Looks up the list's RecyclerView by id on each call; requireViewById throws if the list view has
 * no child with that id.
 */
package messaging.conversations.list

import androidx.recyclerview.widget.RecyclerView
import messaging.R
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView

internal class RecyclerViewProvider(private val listView: ConversationsListView) : Function0<RecyclerView> {
    override fun invoke(): RecyclerView {
        return listView.requireViewById(R.id.zma_conversations_list_screen_recycler_view)
    }
}
