/*
 * Immutable loading indicator rendering built from a mutable Builder; toBuilder copies the current
 * state so an update function can derive the next rendering from it.
 */
package loadingindicator

public class LoadingIndicatorRendering(builder: Builder) {
  public val state: LoadingIndicatorState = builder.state

  /** Helps to calculate the new rendering when an update is requested. */
  @Suppress("ReturnCount")
  public fun toBuilder(): Builder {
    val builder = Builder()
    builder.state = state

    return builder
  }

  /**
   * A fresh Builder holds the default state, so this gives a hidden, transparent indicator.
   */
  public constructor() : this(Builder())

  public class Builder {

    public var state: LoadingIndicatorState = LoadingIndicatorState()

    public fun update(stateUpdate: (LoadingIndicatorState) -> LoadingIndicatorState) {
      state = stateUpdate(state)
    }
  }
}
