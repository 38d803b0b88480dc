// Stand-in for FlowRedux (com.freeletics.flowredux), the state machine DSL the design-cloud machines are
// written in; not served to this build. It holds the members the machines call (spec, inState, state, onEnter,
// on, override/mutate/noChange, ExecutionPolicy, dispatch, state) and runs them: the machine starts when
// its state flow is collected, onEnter blocks run on entering a state, actions run the handlers of the
// current state, and a state change of another class cancels the work of the state left.
package com.freeletics.flowredux.dsl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

enum class ExecutionPolicy { CANCEL_PREVIOUS, UNORDERED, ORDERED }

/** The result of a handler: the state to go to, or none. */
sealed class ChangedState<out S> {
    internal abstract fun reduce(current: Any): Any?
}

internal class OverrideState<S>(private val reducer: (Any) -> S) : ChangedState<S>() {
    override fun reduce(current: Any): Any? = reducer(current)
}

internal object UnchangedState : ChangedState<Nothing>() {
    override fun reduce(current: Any): Any? = null
}

/** The state a handler was started in. */
class State<InputState : Any>(val snapshot: InputState) {
    @Suppress("UNCHECKED_CAST")
    fun <S : Any> override(reducer: InputState.() -> S): ChangedState<S> = OverrideState { (it as InputState).reducer() }

    @Suppress("UNCHECKED_CAST")
    fun mutate(reducer: InputState.() -> InputState): ChangedState<InputState> = OverrideState { (it as InputState).reducer() }

    fun <S> noChange(): ChangedState<S> = UnchangedState
}

class InStateBuilderBlock<InputState : S, S : Any, A : Any>(internal val stateClass: KClass<*>) {
    internal val onEnters = mutableListOf<suspend (State<InputState>) -> ChangedState<S>>()
    internal val handlers = mutableListOf<ActionHandler<InputState, S, A>>()

    fun onEnter(handler: suspend (state: State<InputState>) -> ChangedState<S>) {
        onEnters += handler
    }

    inline fun <reified SubAction : A> on(
        executionPolicy: ExecutionPolicy = ExecutionPolicy.ORDERED,
        noinline handler: suspend (action: SubAction, state: State<InputState>) -> ChangedState<S>
    ) {
        onAction(SubAction::class, executionPolicy, handler)
    }

    @Suppress("UNCHECKED_CAST")
    fun <SubAction : A> onAction(
        actionClass: KClass<SubAction>,
        executionPolicy: ExecutionPolicy,
        handler: suspend (action: SubAction, state: State<InputState>) -> ChangedState<S>
    ) {
        handlers += ActionHandler(actionClass, executionPolicy, handler as suspend (A, State<InputState>) -> ChangedState<S>)
    }
}

class ActionHandler<InputState : S, S : Any, A : Any>(
    internal val actionClass: KClass<*>,
    internal val policy: ExecutionPolicy,
    internal val handler: suspend (A, State<InputState>) -> ChangedState<S>
)

class FlowReduxStoreBuilder<S : Any, A : Any> {
    internal val blocks = mutableListOf<InStateBuilderBlock<*, S, A>>()

    inline fun <reified SubState : S> inState(block: InStateBuilderBlock<SubState, S, A>.() -> Unit) {
        addBlock(InStateBuilderBlock<SubState, S, A>(SubState::class).apply(block))
    }

    /** inState with the state's handlers handed over as one block. */
    inline fun <reified SubState : S> state(handlers: () -> InStateBuilderBlock<SubState, S, A>.() -> Unit) {
        inState<SubState>(handlers())
    }

    fun addBlock(block: InStateBuilderBlock<*, S, A>) {
        blocks += block
    }
}

abstract class FlowReduxStateMachine<S : Any, A : Any>(private val initialState: S) {
    private val actions = Channel<A>(Channel.UNLIMITED)
    private var blocks: List<InStateBuilderBlock<*, S, A>>? = null

    protected fun spec(specBlock: FlowReduxStoreBuilder<S, A>.() -> Unit) {
        blocks = FlowReduxStoreBuilder<S, A>().apply(specBlock).blocks
    }

    /** Hands an action to the running machine; actions sent before it runs wait for it. */
    suspend fun dispatch(action: A) {
        actions.send(action)
    }

    /** Runs the machine while collected, emitting each state it is in. */
    val state: Flow<S> = channelFlow {
        Running(this, checkNotNull(blocks) { "spec { } was not called" }).run()
    }

    private inner class Running(
        private val scope: ProducerScope<S>,
        private val spec: List<InStateBuilderBlock<*, S, A>>
    ) {
        private val lock = Mutex()
        private var current: S = initialState
        private var stateJob = Job(scope.coroutineContext[Job])
        private val handlerJobs = mutableMapOf<ActionHandler<*, S, A>, Job>()

        suspend fun run() {
            scope.send(current)
            lock.withLock { enter(current) }
            for (action in actions) {
                lock.withLock {
                    val snapshot = current
                    spec.filter { it.stateClass.isInstance(snapshot) }.forEach { block ->
                        block.handlers.filter { it.actionClass.isInstance(action) }.forEach { handler ->
                            start(block, handler, action, snapshot)
                        }
                    }
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun start(block: InStateBuilderBlock<*, S, A>, handler: ActionHandler<*, S, A>, action: A, snapshot: S) {
            val run = handler.handler as suspend (A, State<Any>) -> ChangedState<S>
            val previous = handlerJobs[handler]
            if (handler.policy == ExecutionPolicy.CANCEL_PREVIOUS) previous?.cancel()
            handlerJobs[handler] = scope.launch(stateJob) {
                if (handler.policy == ExecutionPolicy.ORDERED) previous?.join()
                apply(block, run(action, State(snapshot)))
            }
        }

        /** Runs the onEnter blocks of a state just entered; called under the lock. */
        @Suppress("UNCHECKED_CAST")
        private fun enter(state: S) {
            spec.filter { it.stateClass.isInstance(state) }.forEach { block ->
                block.onEnters.forEach { onEnter ->
                    val run = onEnter as suspend (State<Any>) -> ChangedState<S>
                    scope.launch(stateJob) { apply(block, run(State(state))) }
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private suspend fun apply(block: InStateBuilderBlock<*, S, A>, changed: ChangedState<S>) {
            if (changed === UnchangedState) return
            lock.withLock {
                // A change made for a state the machine has left is dropped.
                if (!block.stateClass.isInstance(current)) return
                val next = changed.reduce(current) as S? ?: return
                val previous = current
                current = next
                scope.send(next)
                if (next::class != previous::class) {
                    stateJob.cancel()
                    handlerJobs.clear()
                    stateJob = Job(scope.coroutineContext[Job])
                    enter(next)
                }
            }
        }
    }
}

/** Lets a machine start itself in a scope of its own choosing. */
fun <S : Any> FlowReduxStateMachine<S, *>.launchIn(scope: CoroutineScope, onState: (S) -> Unit = {}): Job =
    scope.launch { state.collect { onState(it) } }
