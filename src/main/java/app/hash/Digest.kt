package app.hash

/**
 * A digest fed byte by byte: input fills a block of [getBlockLength] bytes, and each full block
 * goes to [processBlock]. [bufferOffset] is how much of the current block is filled, [blockCount]
 * how many blocks were processed.
 */
abstract class Digest<D : Digest<D>> {
	private var block: ByteArray? = null

	var bufferOffset = 0
		protected set
	var blockCount = 0
		protected set

	abstract fun reset()
	abstract fun initState()
	abstract fun getBlockLength(): Int
	abstract fun getDigestLength(): Int
	abstract fun writeDigest(output: ByteArray)
	abstract fun processBlock(data: ByteArray)

	fun update(b: Byte) {
		val current = block ?: ByteArray(getBlockLength()).also { block = it }
		current[bufferOffset++] = b
		if (bufferOffset == current.size) {
			processBlock(current)
			bufferOffset = 0
			blockCount++
		}
	}

	fun updateBytes(bytes: ByteArray) {
		for (b in bytes) update(b)
	}
}

/** One step of a round: [b] plus ([a] + [x] + [t]) rotated left by [s]. */
internal fun roundStep(a: Int, x: Int, t: Int, s: Int, b: Int): Int = b + Integer.rotateLeft(a + x + t, s)
