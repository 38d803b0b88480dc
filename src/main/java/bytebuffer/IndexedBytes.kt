/*
 * A read-only byte sequence with a length, indexed access and iteration.
 */
package bytebuffer

public interface IndexedBytes : Iterable<Byte> {
    public val size: Int

    public operator fun get(index: Int): Byte
}
