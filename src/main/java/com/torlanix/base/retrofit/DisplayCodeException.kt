package com.torlanix.base.retrofit

/** A failed request whose [message] is what the user is shown: a notice with its display code (DisplayCodeUtils). */
class DisplayCodeException(message: String) : Exception(message)
