package com.torlanix.brivanor.v2

/** Where the member zone's loading is. */
enum class BrivaNorState { Loading, Success, Error }
