/*
 * Runs one scaffold slot item as a state machine that moves Initializing → Checking → Ready and
 * then toggles between Visible and Hidden. Events reach it through the app event emitter on a
 * channel named by context.id: the listener filters each payload and queues it on an unlimited
 * channel. One coroutine drains that channel, turns each payload into a ScaffoldItemEvent and
 * dispatches it. The item's child machine, a page or a component, lives in context.contentRef. It
 * is rebuilt whenever ApplyContent or ApplyRouteContent arrives, and entering either Visible or
 * Hidden publishes READY on the item's channel.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.page.PageRelatedContext
import com.quasatra.app.morpheus.machine.infra.page.PageTagRelatedContext
import com.quasatra.app.morpheus.machine.infra.page.RouteRelatedContext
import com.quasatra.app.morpheus.misc.systempayload.SystemPayloadFilter
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import com.quasatra.app.morpheus.model.ScaffoldItemEvent.ApplyContent
import com.quasatra.app.morpheus.model.ScaffoldItemEvent.ApplyRouteContent
import com.quasatra.app.morpheus.model.ScaffoldItemEvent.Hide
import com.quasatra.app.morpheus.model.ScaffoldItemEvent.Show
import com.freeletics.flowredux.dsl.ExecutionPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScaffoldItemStateMachine(
    @PublishedApi
    internal val context: ScaffoldItemContext,
    scope: CoroutineScope = appScope,
    initialState: ScaffoldItemState,
) : DCStateMachine<ScaffoldItemState, ScaffoldItemEvent>(initialState) {
    private val scope: CoroutineScope = scope

    /**
     * Unlimited capacity means trySend from the listener never fails for lack of room; the
     * launched loop reads payloads one at a time, so dispatches stay in arrival order.
     */
    private val payloadChannel = Channel<EventPayload>(Channel.UNLIMITED).also { channel ->
        scope.launch {
            for (payload in channel) dispatchEvent(payload)
        }
    }

    /**
     * Payloads that SystemPayloadFilter rejects are logged and then dropped; only passing ones
     * reach the channel.
     */
    @PublishedApi
    internal val eventListener: (EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) { "ScaffoldItemStateMachine.eventListener(${this@ScaffoldItemStateMachine.context.id}): $event" }
        if (SystemPayloadFilter.isPassedInScaffoldItem(event, this@ScaffoldItemStateMachine.context)) {
            // The listener is not a suspend function, so each payload that passes the filter is
            // queued on payloadChannel and dispatched in arrival order by a single coroutine on
            // scope.
            payloadChannel.trySend(event)
        }
    }

    init {
        spec {
            // Subscribing here runs in a launched coroutine, so the move to Checking does not wait
            // for the subscription to complete.
            inState<ScaffoldItemState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { ScaffoldItemState.Checking }
                }
            }
            // spawnContent uses whatever contentId the context already holds; when it is null, no
            // child is created and the machine still moves to Ready.
            inState<ScaffoldItemState.Checking> {
                onEnter { state ->
                    DCLogger.log(LogLevel.Verbose) { "ScaffoldItemMachine(${context.id}) - onChecking: ** before ** spawn contentRef" }
                    spawnContent()
                    DCLogger.log(LogLevel.Verbose) { "ScaffoldItemMachine(${context.id}) - onChecking: ** after ** spawn contentRef" }
                    state.override { ScaffoldItemState.Ready }
                }
            }
            // The choice comes from isDefaultShowItem, so an id such as "main.body" enters Visible
            // and "main.drawer" enters Hidden.
            inState<ScaffoldItemState.Ready> {
                onEnter { state ->
                    if (isDefaultShowItem()) {
                        state.override { ScaffoldItemState.Visible }
                    } else {
                        state.override { ScaffoldItemState.Hidden }
                    }
                }
            }
            // Hide is handled only in this state, and Show only in Hidden, so each toggle
            // re-enters a state and publishes READY again.
            inState<ScaffoldItemState.Visible> {
                onEnter { state ->
                    publishReady()
                    state.noChange()
                }
                on<ApplyContent>(
                    ExecutionPolicy.CANCEL_PREVIOUS,
                ) { action, state ->
                    withContext(Dispatchers.Default) {
                        // setContent must run first, because spawnContent reads the new contentId
                        // and contentIdType from the context; the old ref is cleared before the
                        // new one is assigned. With CANCEL_PREVIOUS, a newer ApplyContent cancels
                        // one still in progress.
                        setContent(action)
                        destroyContentRef()
                        spawnContent()
                    }
                    state.noChange()
                }
                on<ApplyRouteContent>(
                    ExecutionPolicy.CANCEL_PREVIOUS,
                ) { action, state ->
                    withContext(Dispatchers.Default) {
                        // applyRouteContent stores the path and creates the page machine itself,
                        // so no spawnContent call follows here.
                        destroyContentRef()
                        applyRouteContent(action)
                    }
                    state.noChange()
                }
                on<Hide>(
                    ExecutionPolicy.CANCEL_PREVIOUS,
                ) { _, state ->
                    state.override { ScaffoldItemState.Hidden }
                }
            }
            // Mirrors Visible, except that Show moves to Visible.
            inState<ScaffoldItemState.Hidden> {
                onEnter { state ->
                    publishReady()
                    state.noChange()
                }
                on<ApplyContent>(
                    ExecutionPolicy.CANCEL_PREVIOUS,
                ) { action, state ->
                    withContext(Dispatchers.Default) {
                        setContent(action)
                        destroyContentRef()
                        spawnContent()
                    }
                    state.noChange()
                }
                on<ApplyRouteContent>(
                    ExecutionPolicy.CANCEL_PREVIOUS,
                ) { action, state ->
                    withContext(Dispatchers.Default) {
                        destroyContentRef()
                        applyRouteContent(action)
                    }
                    state.noChange()
                }
                on<Show>(
                    ExecutionPolicy.CANCEL_PREVIOUS,
                ) { _, state ->
                    state.override { ScaffoldItemState.Visible }
                }
            }
        }
    }

    @PublishedApi
    internal suspend fun applyRouteContent(action: ApplyRouteContent) {
        DCLogger.log(LogLevel.Verbose) { "ScaffoldItemMachine - applyRouteContent: start spawn contentRef" }
        val id = context.id
        // contentId is set before the page machine is built, so ownerPageId picks up the new path:
        // id "main.body" and path "/home" give page id "main.body.page" and owner
        // "main.body./home". action.lang is passed only on this route.
        context.contentIdType = ContentIdType.PagePath
        context.contentId = action.path
        context.contentRef = genPageMachineByPath("$id.page", action.path, action.lang)
    }

    @PublishedApi
    internal fun destroyContentRef() {
        DCLogger.log(LogLevel.Verbose) { "ScaffoldItemMachine - stopContent: start destroy contentRef" }
        // Only clears the reference held in the context; any replacement is assigned by the
        // caller's next step.
        context.contentRef = null
    }

    private suspend fun genComponentMachine(
        id: String,
        contentId: String,
    ): ComponentMachine {
        // Built from context.contentId, so that field must already hold the new value. With
        // context.id "main.body" and contentId "c1", the id is "main.body.component", routeId is
        // "main.body.component.c1", and ownerPageId is "main.body.c1". A null contentId would
        // print as "null" in the template.
        val ownerPageId = "${context.id}.${context.contentId}"
        return ComponentMachine.create(
            ComponentContext(
                id,
                ownerPageId,
                context.appGlobal,
                routeId = "$id.$contentId",
                index = 0,
                componentId = contentId,
            ),
        )
    }

    private suspend fun genPageMachineByPageId(
        id: String,
        contentId: String,
    ): PageMachine {
        // Here parentId equals the id passed in, which is "<item id>.page" from spawnContent.
        val ownerPageId = "${context.id}.${context.contentId}"
        return PageMachine.create(
            PageRelatedContext(
                id,
                ownerPageId,
                context.appGlobal,
                parentId = id,
                pageId = contentId,
            ),
        )
    }

    private suspend fun genPageMachineByPath(
        id: String,
        path: String,
        lang: String? = null,
    ): PageMachine {
        // lang defaults to null, so the PagePath branch of spawnContent creates a route page with
        // no language.
        val ownerPageId = "${context.id}.${context.contentId}"
        return PageMachine.create(
            RouteRelatedContext(
                id,
                ownerPageId,
                context.appGlobal,
                parentId = id,
                path = path,
                lang = lang,
            ),
        )
    }

    private suspend fun genPageMachineByTag(
        id: String,
        tag: String,
    ): PageMachine {
        // Builds the owner id the same way as the other factories; the tag is passed as pageTag.
        val ownerPageId = "${context.id}.${context.contentId}"
        return PageMachine.create(
            PageTagRelatedContext(
                id,
                ownerPageId,
                context.appGlobal,
                parentId = id,
                pageTag = tag,
            ),
        )
    }

    // Items placed in one of these scaffold slots start out visible.
    @PublishedApi
    internal fun isDefaultShowItem(): Boolean {
        // The ^ anchors only the start, and \w excludes dots. So "root.bodyHeader" matches because
        // there is no end anchor, while "a.b.body" does not match.
        return "^\\w+\\.(appBar|body|bottomNavBar|fixNavBar|dialog)".toRegex().containsMatchIn(context.id)
    }

    @PublishedApi
    internal fun publishReady() {
        DCLogger.log(LogLevel.Verbose) { "ScaffoldItemMachine - publishReady" }
        // Publishing is launched so onEnter returns at once; READY may be delivered after the
        // state handler has finished.
        scope.launch {
            context.appGlobal.eventEmitter.publish(context.id, EventPayload("READY"))
        }
    }

    @PublishedApi
    internal fun setContent(content: ApplyContent) {
        DCLogger.log(LogLevel.Verbose) { "ScaffoldItemMachine - setContent: save contentId (item:${content.item})" }
        context.contentId = content.item.id
        // The type comes from the item's raw type. A value other than the four handled in
        // spawnContent leads to no child being spawned.
        context.contentIdType = ContentIdType.from(content.item.type)
    }

    @PublishedApi
    internal suspend fun spawnContent() {
        DCLogger.log(LogLevel.Verbose) { "ScaffoldItemMachine - spawnContent: start spawn contentRef" }
        val parentId = context.id
        // Returns early with no child when no content id has been set.
        val contentId = context.contentId ?: return
        // The three page types produce a child id of "<item id>.page", and ComponentId produces
        // "<item id>.component". Any other contentIdType leaves contentRef unchanged.
        when (context.contentIdType) {
            ContentIdType.PageId -> {
                DCLogger.log(LogLevel.Verbose) { "spawnContent(parentId = ${parentId}, componentId = ${contentId}" }
                context.contentRef = genPageMachineByPageId("$parentId.page", contentId)
            }

            ContentIdType.PagePath -> {
                DCLogger.log(LogLevel.Verbose) { "spawnContent(parentId = ${parentId}, pagePath = ${contentId}" }
                context.contentRef = genPageMachineByPath("$parentId.page", contentId)
            }

            ContentIdType.PageTag -> {
                DCLogger.log(LogLevel.Verbose) { "spawnContent(parentId = ${parentId}, componentId = ${contentId}" }
                context.contentRef = genPageMachineByTag("$parentId.page", contentId)
            }

            ContentIdType.ComponentId -> {
                DCLogger.log(LogLevel.Verbose) { "spawnContent(parentId = ${parentId}, componentId = ${contentId}" }
                context.contentRef = genComponentMachine("$parentId.component", contentId)
            }

            else -> {
            }
        }
        DCLogger.log(LogLevel.Verbose) { "ScaffoldItemMachine - spawnContent: spawnContent done" }
    }

    override fun clearEventSubscriber() {
        // Passes the same eventListener instance that was subscribed, since the listener is a
        // single stored value.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            channelName,
            eventListener,
        )
    }

    /**
     * The item id doubles as the channel name and as the subscription's from filter.
     */
    override val channelName: String
        get() = context.id

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        scope.launch {
            eventEmitter.subscribeWithChannel(
                channelName = channelName,
                SubscribeOption(from = channelName),
                eventListener,
            )
        }
    }

    override suspend fun dispatchEvent(event: ScaffoldItemEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldItemMachine (${context.id}) dispatchEvent $event" }
        dispatch(event)
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldItemMachine (${context.id}) dispatchEvent EventPayload = $event" }
        // Payloads that DCEventUtils cannot map to a ScaffoldItemEvent produce null and are
        // ignored.
        DCEventUtils.createScaffoldItemEvent(event)?.run {
            dispatchEvent(this)
        }
    }
}
