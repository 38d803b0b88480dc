package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.aggregate.DCDepsRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw

/** The processors of a page's or component's deps by id. */
fun DCDepsRaw?.getProcessorMap(): Map<String, DCProcessorRaw>? = this?.processors
