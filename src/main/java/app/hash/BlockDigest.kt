package app.hash

import app.util.writeIntBE
import app.util.writeIntLE

abstract class BlockDigest<D : BlockDigest<D>>(
	val littleEndian: Boolean,
	blockSize: Int,
	val padByte: Byte = (0x80).toByte()
) : Digest<D>() {
	val buffer = ByteArray(blockSize)

	override fun reset() = initState()

	// Appends the pad byte and zero fill, then the message length in bits
	fun pad() {
		val s = bufferOffset
		val blockLength = getBlockLength()
		// Counted before any padding is fed, so it covers message bytes only.
		val totalBits = (s + blockCount * blockLength) * 8L
		val b = buffer.size
		
		if (littleEndian) {
			writeIntLE(totalBits.toInt(), 0, buffer)
			writeIntLE((totalBits ushr 32).toInt(), 4, buffer)
		} else {
			writeIntBE((totalBits ushr 32).toInt(), b - 8, buffer)
			writeIntBE(totalBits.toInt(), b - 4, buffer)
		}

		// Zero bytes needed so the length ends exactly on a block boundary
		var i = (s + b + blockLength) and (blockLength - 1).inv()
		i -= buffer.size + s + 1

		update(padByte)

		for (j in 0 until i) update(0x00)

		updateBytes(buffer)
	}
}
