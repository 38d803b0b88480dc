/*
 * Lets descendants register their layout positions under string keys and then scroll a shared
 * ScrollState toward a registered key. DCAnchorContainer owns a snapshot state map and a
 * ScrollState. It exposes a register callback, a scroll-to-key callback and the ScrollState
 * through composition locals. The dcAnchor modifier reads the register callback and calls it after
 * layout passes, so a key holds the position from its most recent report. Any code reading these
 * locals must sit inside DCAnchorContainer.
 */
package com.quasatra.app.androiduicore.presentation.hoc.href

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import kotlinx.coroutines.launch

/**
 * 各种操作的 CompositionLocal 实例
 */
val LocalAnchorHolder = compositionLocalOf<(AnchorMeta) -> Unit> {
    // Reading this local outside DCAnchorContainer reaches this default and throws.
    error("LocalAnchorHolder error")
}

val LocalAnchorListener = compositionLocalOf<(String) -> Unit> {
    error("LocalAnchorListener error")
}

val LocalScrollStateContext = compositionLocalOf<ScrollState> {
    error("LocalScrollStateContext error")
}

/**
 * 定位对象的存储容器。(该组件要放在被滚动组件绑定标签的父级节点)
 * @param content 该容器包裹的内容。它通过嵌套的子级组件使用定位标签。
 */
@Composable
fun DCAnchorContainer(
    content: @Composable () -> Unit
) {
    // target -> anchorMeta 的映射关系容器
    val anchorMap = remember { mutableStateMapOf<String, AnchorMeta>() }

    val scope = rememberCoroutineScope()

    val scrollState = rememberScrollState()


    // 定位对象，往映射关系容器里面，放入「键值对」的操作。只初始化一次
    val anchorHolder = remember {
        { meta: AnchorMeta? ->
            meta?.targetId?.let {
                // A repeated key overwrites the earlier entry, so the map keeps only the latest
                // report; a null meta or null targetId is ignored.
                anchorMap[it] = meta
            }
            Unit
        }
    }

    // 「定位对象」的监听器。只初始化一次
    val anchorListener = remember {
        { targetKey: String ->
            val anchorTarget = anchorMap[targetKey]
            anchorTarget?.apply {
                scope.launch {
                    // animateScrollBy takes the stored root Y as a delta from the current offset,
                    // so a stored Y of 800 with the offset at 300 heads for 1100, clamped to the
                    // scroll range; an unknown key or null coordinate does nothing.
                    coordinateInRoot?.second?.let { scrollY -> scrollState.animateScrollBy(scrollY) }
                }
            }
            Unit
        }
    }

    CompositionLocalProvider(
        LocalAnchorHolder provides anchorHolder,
        LocalAnchorListener provides anchorListener,
        LocalScrollStateContext provides scrollState
    ) {
        content()
    }
}

/**
 * 用于给指定对象设置「定位标签」。
 * @param key 每个子级size 跟 position 的缓存标签。一般用于搜索子对象。
 */
@Composable
fun Modifier.dcAnchor(
    key: String
): Modifier {

    // --------  Compose 组件的各种property  --------

    val localAnchorHolderContext = LocalAnchorHolder.current

    // Keyed on key and holder, so a changed key or container rebuilds the callback.
    val anchorHolder = remember(key, localAnchorHolderContext) {
        { coordinate: LayoutCoordinates ->
            val meta = AnchorMeta(
                key,
                coordinate.size, // 当前元素在视图树中的长度与宽度
                Pair(coordinate.positionInRoot().x, coordinate.positionInRoot().y), // 相对于Activity最外层布局的定位位置XY
                Pair(coordinate.positionInWindow().x, coordinate.positionInWindow().y), // 相对于屏幕窗口的定位位置XY
                null // 锚点子集合。当前版本函数中，没有传入这个参数
            )
            localAnchorHolderContext.invoke(meta)
        }
    }

    // onGloballyPositioned reruns when the node's global position changes, so scrolling refreshes
    // the stored coordinates.
    return then(Modifier.onGloballyPositioned(anchorHolder))
}
