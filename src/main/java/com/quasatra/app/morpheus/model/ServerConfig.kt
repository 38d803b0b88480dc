package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.ServerType

/** Where the design cloud's API is and what kind of server it is. */
data class ServerConfig(val serverType: ServerType, val baseUrl: String)
