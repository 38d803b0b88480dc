/*
 * Holds a DalvaLixState taken from a builder when constructed. Reassigning the builder's state
 * afterwards leaves the holder unchanged.
 */
package dalvalix

public class DalvaLixStateHolder @JvmOverloads constructor(builder: Builder = Builder()) {
    public val state: DalvaLixState = builder.state

    public class Builder {
        public var state: DalvaLixState = DalvaLixState(null, null)
    }
}
