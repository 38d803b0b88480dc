package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.childScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.DCMachineContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What a scaffold slot's content is named by: a page id, path or tag, or a component id. */
enum class ContentIdType {
    PageId, PagePath, PageTag, ComponentId, Unknown;

    companion object {
        fun from(type: String?): ContentIdType = entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: Unknown
    }
}

/** What a scaffold item machine holds: the content it shows (its type and id) and the machine that runs it. */
class ScaffoldItemContext(
    override val id: String,
    override val appGlobal: AppGlobal,
    contentType: ContentIdType,
    content: String?,
) : DCMachineContext {
    var contentIdType: ContentIdType = contentType
    var contentId: String? = content

    private val content = MutableStateFlow<Any?>(null)

    /** The page or component machine shown; a machine replaced is stopped. */
    var contentRef: Any?
        get() = content.value
        set(value) {
            val old = content.value
            content.value = value
            if (old !== value) (old as? PageMachine)?.stop() ?: (old as? ComponentMachine)?.stop()
        }
    val contentRefFlow: StateFlow<Any?> get() = content
}

sealed class ScaffoldItemState {
    object Initializing : ScaffoldItemState()
    object Checking : ScaffoldItemState()
    object Ready : ScaffoldItemState()
    object Visible : ScaffoldItemState()
    object Hidden : ScaffoldItemState()
}

/** A running scaffold item machine and its context. */
class ScaffoldItemMachine(val context: ScaffoldItemContext, val machine: ScaffoldItemStateMachine, private val scope: CoroutineScope? = null) {
    val state: StateFlow<ScaffoldItemState> get() = machine.currentState

    fun stop() {
        machine.stop()
        context.contentRef = null
        scope?.cancel()
    }

    companion object {
        suspend fun create(context: ScaffoldItemContext, scope: CoroutineScope = appScope): ScaffoldItemMachine =
            scope.childScope().let { own -> ScaffoldItemMachine(context, ScaffoldItemStateMachine(context, own, ScaffoldItemState.Initializing).also { it.start(own) }, own) }
    }
}
