/*
 * Holds the AvatarImageState read from a Builder; the no-argument constructor uses default values.
 */
package app.avatar

class AvatarContainer(builder: Builder) {

    internal val state: AvatarImageState = builder.state

    constructor() : this(Builder())

    class Builder {
        internal var state = AvatarImageState()
    }
}
