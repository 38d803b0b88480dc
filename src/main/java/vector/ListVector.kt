package vector

import collections.ConversationList

/** The empty conversations list. */
object ListVector {
    val EMPTY: ConversationList<Nothing> = ConversationList(emptyList())
}
