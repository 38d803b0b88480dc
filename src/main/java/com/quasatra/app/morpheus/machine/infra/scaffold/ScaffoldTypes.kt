package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.DCMachineContext
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.model.aggregate.DCScaffoldRaw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The kind of scaffold an app has; the scaffold's slots come from the theme's scaffold config. */
class ScaffoldType(val name: String = "default")

/**
 * What the scaffold machine holds: an item machine per slot of the init config's scaffold, the
 * bodies (one per view, in the order they were made) and the dialogs by the body (or scaffold) they belong to.
 */
class ScaffoldContext(
    override val id: String,
    val appId: String,
    override val appGlobal: AppGlobal,
    val type: ScaffoldType,
) : DCMachineContext {
    /** The scaffold part of the app's init config; with none, every slot is empty. */
    val initConfig: DCScaffoldRaw
        get() = appGlobal.configStore.getInitConfig()?.theme?.scaffold ?: DCScaffoldRaw()

    var drawerRef: ScaffoldItemMachine? = null
    var endDrawerRef: ScaffoldItemMachine? = null
    var bottomSheetRef: ScaffoldItemMachine? = null
    var modalRef: ScaffoldItemMachine? = null
    var toastRef: ScaffoldItemMachine? = null
    var fixNavBarRef: ScaffoldItemMachine? = null
    var appBarRef: ScaffoldItemMachine? = null
    var bottomNavBarRef: ScaffoldItemMachine? = null

    private val lock = Mutex()
    private val bodies = MutableStateFlow<LinkedHashMap<String, ScaffoldItemMachine>>(LinkedHashMap())
    private val dialogs = MutableStateFlow<Map<String, List<ScaffoldItemMachine>>>(emptyMap())
    private var pendingDialogs: Map<String, List<ScaffoldItemMachine>> = emptyMap()

    val bodyRefs: Map<String, ScaffoldItemMachine> get() = bodies.value
    val bodyRefsFlow: StateFlow<Map<String, ScaffoldItemMachine>> get() = bodies
    val dialogRefs: StateFlow<Map<String, List<ScaffoldItemMachine>>> get() = dialogs

    /** Makes the body of an id once; a body already there stays. */
    suspend fun addBodyRef(id: String, create: suspend () -> ScaffoldItemMachine) {
        lock.withLock {
            if (id in bodies.value) return
            bodies.value = LinkedHashMap(bodies.value).apply { put(id, create()) }
        }
    }

    suspend fun removeBodyRef(id: String) {
        lock.withLock {
            val removed = bodies.value[id] ?: return
            bodies.value = LinkedHashMap(bodies.value).apply { remove(id) }
            removed.stop()
        }
    }

    /** Dialogs are set by key and shown once notifyDialogRefChange announces them. */
    fun addDialogRef(key: String, refs: List<ScaffoldItemMachine>) {
        pendingDialogs = pendingDialogs + (key to refs)
        dialogs.value = pendingDialogs
    }

    fun removeDialogRef(key: String) {
        pendingDialogs[key]?.forEach { it.stop() }
        pendingDialogs = pendingDialogs - key
    }

    fun notifyDialogRefChange() {
        dialogs.value = pendingDialogs
    }

    /** The page shown by the newest body. */
    fun getTopPageMachine(bodyRefs: LinkedHashMap<String, ScaffoldItemMachine>): PageMachine? =
        bodyRefs.values.lastOrNull()?.context?.contentRef as? PageMachine

    /** The page shown by the body before the newest one. */
    fun getPreviousPageMachine(bodyRefs: LinkedHashMap<String, ScaffoldItemMachine>): PageMachine? =
        bodyRefs.values.toList().dropLast(1).lastOrNull()?.context?.contentRef as? PageMachine
}

sealed class ScaffoldState {
    object Initializing : ScaffoldState()
    object Ready : ScaffoldState()
}

/** A running scaffold machine and its context. */
class ScaffoldMachine(val context: ScaffoldContext, val machine: ScaffoldStateMachine) {
    val state: StateFlow<ScaffoldState> get() = machine.currentState

    /** Stops the scaffold with its slots, bodies and dialogs. */
    fun stop() {
        machine.stop()
        with(context) {
            listOfNotNull(drawerRef, endDrawerRef, bottomSheetRef, modalRef, toastRef, fixNavBarRef, appBarRef, bottomNavBarRef)
                .plus(bodyRefs.values).plus(dialogRefs.value.values.flatten()).forEach { it.stop() }
        }
    }

    companion object {
        suspend fun create(context: ScaffoldContext, scope: CoroutineScope = appScope): ScaffoldMachine =
            ScaffoldMachine(context, ScaffoldStateMachine(context, scope, ScaffoldState.Initializing).also { it.start(scope) })
    }
}

/** Dialog tags as a body asks for them: blank tags and repeats left out. */
class TagParser {
    fun filterDialogTags(dialogTags: List<String>): List<String> = dialogTags.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
}
