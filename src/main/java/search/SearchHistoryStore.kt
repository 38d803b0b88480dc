/*
 * Keeps recent search queries as a JSON string array in private shared preferences, and reads or
 * rewrites the whole array on every call.
 */
package search

import android.content.Context
import com.google.gson.reflect.TypeToken
import json.GsonProvider
import preferences.StringPreferenceDelegate

class SearchHistoryStore(context: Context) {

    private val sharedPrefs by lazy {
        context.getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE)
    }

    private var historyMergedString by StringPreferenceDelegate(sharedPrefs, "historyItem", "")

    fun getHistory(): ArrayList<String> {
        // A null parse result falls back to an empty list.
        return GsonProvider.gson.fromJson<ArrayList<String>>(historyMergedString, object : TypeToken<ArrayList<String>>() {}.type)
            ?: arrayListOf()
    }

    // Moves the query to the end and keeps at most 10 entries
    fun addHistory(query: String) {
        val list = getHistory()
        val toList = list.filter { it == query }
        // Removing the existing copy means a repeated query moves to the end instead of appearing
        // twice.
        if (toList.isNotEmpty()) list.remove(toList[0])
        list.add(query)
        // With ten entries stored and a new query added, the size reaches 11, so the oldest entry
        // at index 0 is dropped.
        if (list.size > 10) list.removeAt(0)
        historyMergedString = GsonProvider.gson.toJson(list)
    }

}
