package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw

/** Looks things up in a config's deps. */
object DCConfigParserUtils {
    /** The template of the id among the component config's deps. */
    fun getTemplateByComponentConfig(templateId: String?, config: DCReadComponentRelatedTypeRaw?): DCTemplateRaw? =
        templateId?.let { config?.deps?.templates?.get(it) }
}
