/*
 * Builds the app's scaffold as a state machine: on entering Initializing it creates an item
 * machine for each configured slot and the scaffold-level dialogs, subscribes to the scaffold
 * channel, then moves to Ready. Entering Ready publishes a READY payload on that same channel. In
 * Ready it adds a body view, adds dialogs for a body, or removes a body and its dialogs. Payloads
 * reach the spec through eventListener, get converted into ScaffoldEvent values and are
 * dispatched. A body view and its dialogs share one key, app id plus ".body." plus the view id, so
 * popView can remove both together.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ContentIdType
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ScaffoldEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScaffoldStateMachine(
    val context: ScaffoldContext,
    private val scope: CoroutineScope = appScope,
    initialState: ScaffoldState,
) : DCStateMachine<ScaffoldState, ScaffoldEvent>(initialState) {
    /**
     * App id plus ".scaffold"; the same string names the channel READY is published on and the key
     * under which initScaffold stores the scaffold-level dialogs.
     */
    override val channelName: String
        get() = "${context.appGlobal.id}.scaffold"

    // Forwards every event received on the scaffold channel into the state machine
    private val eventListener: (EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] ScaffoldMachine (${context.id}) eventListener $event"
        }
        scope.launch {
            // Each payload is dispatched in its own coroutine, because dispatching suspends and
            // the listener itself does not.
            dispatchEvent(event)
        }
    }

    init {
        spec {
            inState<ScaffoldState.Initializing> {
                onEnter { state ->
                    initScaffold()
                    // Runs only after initScaffold has built every slot machine; the subscription
                    // is itself launched, so it may not yet be active when the state switches to
                    // Ready.
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    // Replacing the state with Ready triggers Ready's onEnter, which publishes
                    // READY.
                    return@onEnter state.override { ScaffoldState.Ready }
                }
            }
            inState<ScaffoldState.Ready> {
                onEnter { state ->
                    publishReady()
                    return@onEnter state.noChange()
                }
                on<ScaffoldEvent.CreateView>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    pushView(event)
                    return@on state.noChange()
                }
                on<ScaffoldEvent.CreateBodyDialogs>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    pushBodyDialog(event.id ?: return@on state.noChange(), event.dialogTags)
                    return@on state.noChange()
                }
                on<ScaffoldEvent.DestroyView>(ExecutionPolicy.CANCEL_PREVIOUS) {
                    ev, state ->
                    popView(ev)
                    return@on state.noChange()
                }
            }
        }
    }

    /**
     * Creates the machine without passing this machine's scope, unlike body views in pushView.
     */
    private suspend fun genScaffoldItemMachine(
        id: String,
        type: ContentIdType,
        value: String
    ): ScaffoldItemMachine {
        return ScaffoldItemMachine.create(
            ScaffoldItemContext(
                id = id,
                appGlobal = context.appGlobal,
                contentType = type,
                content = value
            )
        )
    }

    private suspend fun initScaffold() {
        DCLogger.log(LogLevel.Verbose) {
            "initScaffold"
        }
        // Every slot below is optional: a null entry in the config leaves the matching ref null.
        val config = context.initConfig
        context.drawerRef =
            config.drawer?.let {
                genScaffoldItemMachine(
                    "${context.appGlobal.id}.drawer",
                    ContentIdType.from(it.type),
                    it.id
                )
            }
        context.endDrawerRef =
            config.endDrawer?.let {
                genScaffoldItemMachine(
                    "${context.appGlobal.id}.endDrawer",
                    ContentIdType.from(it.type),
                    it.id
                )
            }

        context.bottomSheetRef =
            config.bottomSheet?.let {
                genScaffoldItemMachine(
                    "${context.appGlobal.id}.bottomSheet",
                    ContentIdType.from(it.type),
                    it.id
                )
            }
        context.modalRef =
            config.modal?.let {
                genScaffoldItemMachine(
                    "${context.appGlobal.id}.modal",
                    ContentIdType.from(it.type),
                    it.id
                )
            }
        context.toastRef =
            config.toast?.let {
                genScaffoldItemMachine(
                    "${context.appGlobal.id}.toast",
                    ContentIdType.from(it.type),
                    it.id
                )
            }
        context.fixNavBarRef =
            config.fixNavBar?.let {
                genScaffoldItemMachine(
                    "${context.appGlobal.id}.fixNavBar",
                    ContentIdType.from(it.type),
                    it.id
                )
            }
        context.appBarRef =
            config.appBar?.let {
                genScaffoldItemMachine(
                    "${context.appGlobal.id}.appBar",
                    ContentIdType.from(it.type),
                    it.id
                )
            }
        context.bottomNavBarRef =
            config.bottomNavBar?.let {
                genScaffoldItemMachine(
                    "${context.appGlobal.id}.bottomNavBar",
                    ContentIdType.from(it.type),
                    it.id
                )
            }
        // Every configured dialog gets the same id, app id plus ".dialog"; an absent dialog map
        // yields an empty list.
        val dialogRefList =
            config.dialog?.values?.map {
                genScaffoldItemMachine(
                    "${context.appGlobal.id}.dialog",
                    ContentIdType.from(it.type),
                    it.id
                )
            } ?: listOf()
        // Stored under the scaffold channel key, not a ".body." key, so popView never removes
        // these dialogs.
        context.addDialogRef("${context.appGlobal.id}.scaffold", dialogRefList)

        DCLogger.log(LogLevel.Verbose) {
            "initScaffold Done"
        }
    }

    private suspend fun pushView(action: ScaffoldEvent.CreateView) {
        // A null or blank id creates nothing; for app id "a" and view id "home" the body key is
        // "a.body.home".
        if (!action.id.isNullOrBlank()) {
            DCLogger.log(LogLevel.Verbose) {
                "pushView $action"
            }
            val bodyId = "${context.appGlobal.id}.body.${action.id}"
            // Hands addBodyRef a factory lambda rather than a finished machine; this machine is
            // created with the scaffold's scope.
            context.addBodyRef(bodyId) {
                ScaffoldItemMachine.create(
                    ScaffoldItemContext(
                        id = bodyId,
                        appGlobal = context.appGlobal,
                        contentType = ContentIdType.PagePath,
                        content = action.path
                    ),
                    scope = scope
                )
            }
        }
    }


    private suspend fun pushBodyDialog(id: String, dialogTags: List<String>) {
        val bodyId = "${context.appGlobal.id}.body.${id}"
        // Only tags kept by TagParser become dialogs, each a PageTag machine, and all of them
        // share the id app id plus ".dialog".
        val tags = TagParser().filterDialogTags(dialogTags)
        val scaffoldItemMachines = tags.map {
            ScaffoldItemMachine.create(
                ScaffoldItemContext(
                    id = "${context.appGlobal.id}.dialog",
                    appGlobal = context.appGlobal,
                    contentType = ContentIdType.PageTag,
                    content = it
                )
            )
        }

        context.addDialogRef(bodyId, scaffoldItemMachines)
        // Listeners are notified only after the new dialog refs have been stored.
        context.notifyDialogRefChange()
    }

    /**
     * A null bodyId is interpolated as "null", giving a key such as "a.body.null".
     */
    private suspend fun popView(action: ScaffoldEvent.DestroyView) {
        val bodyId = "${context.appGlobal.id}.body.${action.bodyId}"
        // Dialogs of the body are removed and the change announced before the body ref itself is
        // removed.
        context.removeDialogRef(bodyId)
        context.notifyDialogRefChange()
        context.removeBodyRef(bodyId)
    }

    private fun publishReady() {
        scope.launch {
            context.appGlobal.eventEmitter.publish(
                "${context.appGlobal.id}.scaffold",
                EventPayload("READY")
            )
        }
    }

    private fun publishCreateDialogFinish() {
        scope.launch {
            context.appGlobal.eventEmitter.publish(
                "${context.appGlobal.id}.scaffold",
                EventPayload("CREATE_DIALOG_AFTER")
            )
        }
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        scope.launch {
            // Subscribes only to CREATE_VIEW, DESTROY_VIEW and CREATE_BODY_DIALOGS, the three
            // kinds Ready handles.
            eventEmitter.subscribeWithChannel(
                channelName, SubscribeOption(
                    listOf("CREATE_VIEW", "DESTROY_VIEW", "CREATE_BODY_DIALOGS"),
                    channelName
                ), eventListener
            )
        }
    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
    }

    override suspend fun dispatchEvent(ev: EventPayload) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] ScaffoldMachine (${context.id}) dispatchEvent EventPayload = $ev"
        }
        // Payloads that createScaffoldEvent maps to null are dropped silently.
        val event = DCEventUtils.createScaffoldEvent(ev)
        if (event != null) {
            dispatchEvent(event)
        }
    }

    override suspend fun dispatchEvent(ev: ScaffoldEvent) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] ScaffoldMachine (${context.id}) dispatchEvent $ev"
        }
        // Only Ready declares handlers, so these events do nothing while the machine is still
        // Initializing.
        this.dispatch(ev)
    }
}
