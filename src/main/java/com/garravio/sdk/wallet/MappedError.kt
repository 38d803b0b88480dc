package com.garravio.sdk.wallet

/** An error that a page's mapper made of a backend error code. */
interface MappedError
