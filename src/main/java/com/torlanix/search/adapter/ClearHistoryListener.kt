package com.torlanix.search.adapter

/** A tap on a section's clear action. */
interface ClearHistoryListener {
    fun onClearHistory()
}
