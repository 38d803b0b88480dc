package com.quasatra.app.androiduicore.ui.element

import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/** What an element renderer draws: the element's model and style. */
interface DCElementUIInfo {
    val model: ElementModel?
    val style: Style?
}
