package com.quasatra.app.morpheus

/** A shop's design-cloud app. */
data class QuasaTraApp(val shopId: Int)
