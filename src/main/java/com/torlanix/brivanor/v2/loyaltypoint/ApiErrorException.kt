package com.torlanix.brivanor.v2.loyaltypoint

/** The server answered a return code other than success; the message is the server's. */
class ApiErrorException(message: String?) : Exception(message)
