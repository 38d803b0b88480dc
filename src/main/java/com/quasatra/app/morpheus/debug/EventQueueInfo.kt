package com.quasatra.app.morpheus.debug

/** One subscribe or publish on a channel, for the debug view. */
data class ChannelAction(val time: Long, val type: String, val events: List<String>, val payload: Any?)

data class ChannelInfo(val channelName: String, val actions: ArrayDeque<ChannelAction>)

data class EventQueueInfo(val channelCount: Int, val channels: List<ChannelInfo>)
