package app.transport

/**
 * Holds two [Destination] instances: primary and secondary.
 *
 * @param primary represents the primary [Destination]
 * @param secondary represents the secondary [Destination]
 */
public class SubscriptionSet(
    public val primary: Destination,
    public val secondary: Destination
) : SubscriptionCommand() {
  /** Always empty. */
  public val tags: List<String> = emptyList()

  /** Factory object to help instantiate the object. */
  public object SubscriptionSetFactory {
    /** Returns a builder whose primary and secondary [Destination]s have no path set. */
    @JvmStatic
    public fun create(): SubscriptionSetBuilder {
      // Both destinations are built from fresh builders, so their paths are null until the caller
      // replaces them.
      val subscriptionSetBuilder: SubscriptionSetBuilder = SubscriptionSetBuilder()
      val primaryBuilder: Destination.DestinationBuilder = Destination.DestinationBuilder()
      subscriptionSetBuilder.primary = Destination(primaryBuilder.path)
      val secondaryBuilder: Destination.DestinationBuilder = Destination.DestinationBuilder()
      subscriptionSetBuilder.secondary = Destination(secondaryBuilder.path)
      return subscriptionSetBuilder
    }
  }

  /**
   * Reading either property before it is assigned throws UninitializedPropertyAccessException; the
   * factory's create assigns both.
   */
  public class SubscriptionSetBuilder {
    public lateinit var primary: Destination

    public lateinit var secondary: Destination

    public constructor() {}
  }

  /**
   * Calling this constructor always throws NullPointerException, because evaluating the first
   * argument throws before any object is built.
   */
  public constructor() : this(primary = throw NullPointerException(), secondary = throw NullPointerException())
}
