/*
 * Holds the info handed to the box, row and button renderers, each a decoded model paired with the
 * raw style. Also holds the row layout pair and a modifier that stops content inside an element
 * from scrolling.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.BoxElementModel
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.RowElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * Data classes, so two infos with equal model and style are equal, which Compose can use through
 * their stability to skip recomposition.
 */
@Stable
data class DCBoxInfo(override val model: BoxElementModel? = null, override val style: Style? = null) : DCElementUIInfo

@Stable
data class DCButtonInfo(override val model: ButtonElementModel? = null, override val style: Style? = null) : DCElementUIInfo

@Stable
data class DCRowInfo(override val model: RowElementModel? = null, override val style: Style? = null) : DCElementUIInfo

/** How a row lays out its items: along it and across it. */
data class DCRowLayout(val mainAxis: Arrangement.Horizontal, val crossAxis: Alignment.Vertical)

/** With enabled false, scrolls that reach this element are taken here and go no further. */
fun Modifier.scrollEnabled(enabled: Boolean): Modifier =
    if (enabled) {
        this
    } else {
        then(Modifier.nestedScroll(object : NestedScrollConnection {
            // Reports the whole delta as used before the scrollable content inside gets it, so
            // that content never moves; with enabled true the modifier is returned unchanged.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = available
        }))
    }
