/*
 * Collects bytes as a list of copied chunks and exposes them as one indexed sequence. plusAssign
 * appends a copy of an array prefix and grows size. get, iterator and copyTo all find a logical
 * index through findChunk, which maps it to a chunk and an offset within it. chunks and chunkSizes
 * stay parallel, so entry i of each describes the same chunk.
 */
package bytebuffer

public class ByteBuffer : IndexedBytes {
    /**
     * Total bytes over all chunks. Only code in this module can change it.
     */
    override var size: Int = 0
        internal set
    private val chunks: ArrayList<ByteArray> = ArrayList()
    /**
     * Byte count of each entry in chunks, stored at the same index.
     */
    private val chunkSizes: ArrayList<Int> = ArrayList()

    internal fun plusAssign(value: ByteArray, length: Int) {
        // Zero or negative lengths add nothing, so no empty chunk is ever stored.
        if (length > 0) {
            chunks.add(value.copyOfRange(0, length))
            chunkSizes.add(length)
            size += length
        }
    }

    /**
     * Copies the first length bytes into destination starting at index 0. With chunks of sizes 3
     * and 4 and a length of 5, the first pass copies 3 bytes from chunk 0. The second pass finds
     * index 3 at offset 0 of chunk 1 and copies 2 more. A length of 0 copies nothing.
     */
    public fun copyTo(length: Int, destination: ByteArray): ByteArray {
        var remaining = length
        var copied = 0
        var arrayIndex = 0

        while (remaining > 0) {
            val sourceIndex = findChunk(copied)
            val chunkIndex = sourceIndex.first
            val offsetInChunk = sourceIndex.second
            val availableInChunk = chunkSizes[chunkIndex] - offsetInChunk

            if (availableInChunk >= remaining) {
                chunks[chunkIndex].copyInto(destination, arrayIndex, offsetInChunk, offsetInChunk + remaining)
                break
            } else {
                chunks[chunkIndex].copyInto(destination, arrayIndex, offsetInChunk, offsetInChunk + availableInChunk)
                remaining -= availableInChunk
                arrayIndex += availableInChunk
                copied += availableInChunk
            }
        }

        return destination
    }

    /**
     * Sums chunk sizes until the index falls below the running end. With sizes 3 and 4 and index
     * 5, the end of 3 fails and the end of 7 passes, giving chunk 1 at offset 2.
     */
    private fun findChunk(index: Int): Pair<Int, Int> {
        if (chunks.size == 0) {
            throw IndexOutOfBoundsException("Index $index out of bounds for length 0")
        }

        var offset = 0
        var chunkIndex = 0
        do {
            val previousOffset = offset
            offset += chunkSizes[chunkIndex]

            if (index < offset) {
                return chunkIndex to index - previousOffset
            }

            chunkIndex++
        } while (chunkIndex < chunks.size)

        // Reached when the index is at or past size.
        throw IndexOutOfBoundsException("Index $index out of bounds for length $size")
    }

    override fun get(index: Int): Byte {
        val (chunkIndex, offsetInChunk) = findChunk(index)
        return chunks[chunkIndex][offsetInChunk]
    }

    /**
     * Each byte goes through get, so the walk from the first chunk repeats for every element.
     */
    override fun iterator(): Iterator<Byte> = iterator {
        for (i in 0 until size) {
            yield(this@ByteBuffer[i])
        }
    }
}
