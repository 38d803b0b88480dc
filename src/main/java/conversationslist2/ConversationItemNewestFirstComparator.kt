package conversationslist2

import app.conversation.ConversationListItem

/** Orders the rows by their place in the list, top first: the newest conversation at the top. */
class ConversationItemNewestFirstComparator : Comparator<ConversationListItem> {
    override fun compare(o1: ConversationListItem, o2: ConversationListItem): Int = compareValues(o2.timestamp, o1.timestamp)
}
