package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.MeshAreaElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/** What the mesh-area renderer draws: the element's model (its divisions) and style. */
data class DCMeshAreaInfo(override val model: MeshAreaElementModel? = null, override val style: Style? = null) : DCElementUIInfo

/** An item's span on the mesh's grid lines (1-based; end lines exclusive). */
data class MeshItemConfig(val startX: Int, val endX: Int, val startY: Int, val endY: Int)

/** The mesh as its items are placed in it: cell size (0 for measured), counts and measured size. */
data class MeshContainerConfig(
    val meshSize: Float,
    val meshColumnCount: Int,
    val meshRowCount: Int,
    val containerWidth: Float,
    val containerHeight: Float,
)

/** Where an item sits in the mesh and how big it is, in pixels. */
data class MeshItemPosition(val xOffset: Float, val yOffset: Float, val width: Float, val height: Float)

/** How an item inside a mesh reports its span; outside a mesh nobody listens. */
val localMeshItemCallback: ProvidableCompositionLocal<(MeshItemConfig) -> Unit> = compositionLocalOf { {} }

/** An item of a mesh: reports its span to the mesh, then draws its content. */
@Composable
fun MeshItem(config: MeshItemConfig, content: @Composable () -> Unit) {
    val report = localMeshItemCallback.current
    SideEffect { report(config) }
    content()
}
