/*
 * Contract for a self-typed byte digest: feed slices with update, then read digest or transform a
 * whole input.
 */
package crypto

interface Digest<D : Digest<D>> {
    fun update(input: ByteArray, offset: Int, length: Int)
    fun digest(): ByteArray
    fun getBlockLength(): Int
    fun getDigestLength(): Int
    fun transform(input: ByteArray): ByteArray
}
