// Stand-in for the shop's Agatha logging SDK (outside code): it keeps the attributes set on it.
package com.torlanix.base.agatha

import android.content.Context
import g8.CustomAttribute

class AgathaLogger private constructor() {
    val attributes = LinkedHashMap<String, Any?>()

    fun setAttributes(list: List<CustomAttribute>) {
        list.forEach { attributes[it.key] = it.value }
    }

    companion object {
        private val instance = AgathaLogger()

        @JvmStatic
        fun get(context: Context): AgathaLogger = instance
    }
}
