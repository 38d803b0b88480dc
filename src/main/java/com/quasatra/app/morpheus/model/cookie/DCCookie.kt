package com.quasatra.app.morpheus.model.cookie

import kotlinx.serialization.Serializable

/** A cookie the design cloud keeps for a domain. */
@Serializable
data class DCCookie(val domain: String, val name: String, val value: String, val expiresAt: Long? = null)
