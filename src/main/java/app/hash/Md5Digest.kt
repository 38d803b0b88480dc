/*
 * Computes MD5 digests on top of BlockDigest, which supplies the final padding while this class
 * supplies the block size, the initial state and the compression of each 64-byte block. reset
 * allocates the state arrays and must run before initState or processBlock, since both touch
 * lateinit fields. Each processBlock call folds one block into currentVal. writeDigest pads the
 * message and then writes the four state words little-endian as the 16-byte result.
 */
package app.hash

import app.util.writeIntLE

/**
 * Passes little-endian length order and an 8-byte buffer, which pad() fills with the 64-bit bit
 * count.
 */
class Md5Digest : BlockDigest<Md5Digest>(true, 8) {
	/**
	 * Four 32-bit chaining words carried from block to block and read out by writeDigest.
	 */
	lateinit var currentVal: IntArray
	/**
	 * Scratch for the current block's sixteen words, overwritten at the start of every
	 * processBlock.
	 */
	lateinit var x: IntArray

	// The F and G auxiliary functions of the first two MD5 rounds
	object Md5Round {
		/**
		 * Takes y where a bit of x is set and z where it is clear.
		 */
		@JvmStatic
		fun roundF(x: Int, y: Int, z: Int): Int = (x.inv() and z) or (y and x)

		/**
		 * Takes x where a bit of z is set and y where it is clear.
		 */
		@JvmStatic
		fun roundG(x: Int, y: Int, z: Int): Int = (x and z) or (y and z.inv())
	}

	/**
	 * A power of two, as pad() relies on masking with blockLength - 1 to round up to a block
	 * boundary.
	 */
	override fun getBlockLength(): Int = 64
	override fun getDigestLength(): Int = 16

	/**
	 * Replaces both arrays and clears the byte and block counters before loading the initial
	 * words, so a reused instance starts a fresh message.
	 */
	override fun reset() {
		currentVal = IntArray(4)
		x = IntArray(16)
		bufferOffset = 0
		blockCount = 0
		initState()
	}

	/**
	 * output needs at least 16 bytes, and word i lands at offset 4*i, least significant byte
	 * first. pad() goes first so the padding and length pass through update before currentVal is
	 * read.
	 */
	override fun writeDigest(output: ByteArray) {
		pad()
		for (i in 0 until 4) writeIntLE(currentVal[i], i * 4, output)
	}

	override fun initState() {
		currentVal[0] = 0x67452301
		currentVal[1] = 0xefcdab89.toInt()
		currentVal[2] = 0x98badcfe.toInt()
		currentVal[3] = 0x10325476
	}

	/**
	 * Reads 64 bytes of data from index 0 and mixes them into currentVal through four groups of
	 * sixteen steps, rotating which of r, s, t, u is replaced.
	 */
	override fun processBlock(data: ByteArray) {
		var r = currentVal[0]
		var s = currentVal[1]
		var t = currentVal[2]
		var u = currentVal[3]
		var offset: Int
		var y = 0
		// Load the block as sixteen little-endian words
		while (y < 16) {
			offset = y * 4
			// Byte offset+3 is most significant, so bytes 01 02 03 04 give 0x04030201.
			x[y] = (data[offset + 3].toInt() and 0xFF shl 24) or (data[offset + 2].toInt() and 0xFF shl 16) or (data[offset + 1].toInt() and 0xFF shl 8) or (data[offset].toInt() and 0xFF)
			y++
		}
		r = roundStep(Md5Round.roundF(s, t, u) + r, x[0], -680876936, 7, s)
		u = roundStep(Md5Round.roundF(r, s, t) + u, x[1], -389564586, 12, r)
		t = roundStep(Md5Round.roundF(u, r, s) + t, x[2], 606105819, 17, u)
		s = roundStep(Md5Round.roundF(t, u, r) + s, x[3], -1044525330, 22, t)
		r = roundStep(Md5Round.roundF(s, t, u) + r, x[4], -176418897, 7, s)
		u = roundStep(Md5Round.roundF(r, s, t) + u, x[5], 1200080426, 12, r)
		t = roundStep(Md5Round.roundF(u, r, s) + t, x[6], -1473231341, 17, u)
		s = roundStep(Md5Round.roundF(t, u, r) + s, x[7], -45705983, 22, t)
		r = roundStep(Md5Round.roundF(s, t, u) + r, x[8], 1770035416, 7, s)
		u = roundStep(Md5Round.roundF(r, s, t) + u, x[9], -1958414417, 12, r)
		t = roundStep(Md5Round.roundF(u, r, s) + t, x[10], -42063, 17, u)
		s = roundStep(Md5Round.roundF(t, u, r) + s, x[11], -1990404162, 22, t)
		r = roundStep(Md5Round.roundF(s, t, u) + r, x[12], 1804603682, 7, s)
		u = roundStep(Md5Round.roundF(r, s, t) + u, x[13], -40341101, 12, r)
		t = roundStep(Md5Round.roundF(u, r, s) + t, x[14], -1502002290, 17, u)
		s = roundStep(Md5Round.roundF(t, u, r) + s, x[15], 1236535329, 22, t)
		// The second group picks words at indices stepping by 5 modulo 16, starting from 1: 1, 6,
		// 11, 0.
		r = roundStep(Md5Round.roundG(s, t, u) + r, x[1], -165796510, 5, s)
		u = roundStep(Md5Round.roundG(r, s, t) + u, x[6], -1069501632, 9, r)
		t = roundStep(Md5Round.roundG(u, r, s) + t, x[11], 643717713, 14, u)
		s = roundStep(Md5Round.roundG(t, u, r) + s, x[0], -373897302, 20, t)
		r = roundStep(Md5Round.roundG(s, t, u) + r, x[5], -701558691, 5, s)
		u = roundStep(Md5Round.roundG(r, s, t) + u, x[10], 38016083, 9, r)
		t = roundStep(Md5Round.roundG(u, r, s) + t, x[15], -660478335, 14, u)
		s = roundStep(Md5Round.roundG(t, u, r) + s, x[4], -405537848, 20, t)
		r = roundStep(Md5Round.roundG(s, t, u) + r, x[9], 568446438, 5, s)
		u = roundStep(Md5Round.roundG(r, s, t) + u, x[14], -1019803690, 9, r)
		t = roundStep(Md5Round.roundG(u, r, s) + t, x[3], -187363961, 14, u)
		s = roundStep(Md5Round.roundG(t, u, r) + s, x[8], 1163531501, 20, t)
		r = roundStep(Md5Round.roundG(s, t, u) + r, x[13], -1444681467, 5, s)
		u = roundStep(Md5Round.roundG(r, s, t) + u, x[2], -51403784, 9, r)
		t = roundStep(Md5Round.roundG(u, r, s) + t, x[7], 1735328473, 14, u)
		s = roundStep(Md5Round.roundG(t, u, r) + s, x[12], -1926607734, 20, t)
		// The third group mixes with plain xor and takes words stepping by 3 from 5: 5, 8, 11, 14.
		r = roundStep(r + (s xor t xor u), x[5], -378558, 4, s)
		u = roundStep(u + (r xor s xor t), x[8], -2022574463, 11, r)
		t = roundStep(t + (u xor r xor s), x[11], 1839030562, 16, u)
		s = roundStep(s + (t xor u xor r), x[14], -35309556, 23, t)
		r = roundStep(r + (s xor t xor u), x[1], -1530992060, 4, s)
		u = roundStep(u + (r xor s xor t), x[4], 1272893353, 11, r)
		t = roundStep(t + (u xor r xor s), x[7], -155497632, 16, u)
		s = roundStep(s + (t xor u xor r), x[10], -1094730640, 23, t)
		r = roundStep(r + (s xor t xor u), x[13], 681279174, 4, s)
		u = roundStep(u + (r xor s xor t), x[0], -358537222, 11, r)
		t = roundStep(t + (u xor r xor s), x[3], -722521979, 16, u)
		s = roundStep(s + (t xor u xor r), x[6], 76029189, 23, t)
		r = roundStep(r + (s xor t xor u), x[9], -640364487, 4, s)
		u = roundStep(u + (r xor s xor t), x[12], -421815835, 11, r)
		t = roundStep(t + (u xor r xor s), x[15], 530742520, 16, u)
		s = roundStep(s + (t xor u xor r), x[2], -995338651, 23, t)
		// The fourth group uses y xor (x or not z) and takes words stepping by 7 from 0: 0, 7, 14,
		// 5.
		r = roundStep(r + ((u.inv() or s) xor t), x[0], -198630844, 6, s)
		u = roundStep(u + ((t.inv() or r) xor s), x[7], 1126891415, 10, r)
		t = roundStep(t + ((s.inv() or u) xor r), x[14], -1416354905, 15, u)
		s = roundStep(s + ((r.inv() or t) xor u), x[5], -57434055, 21, t)
		r = roundStep(r + ((u.inv() or s) xor t), x[12], 1700485571, 6, s)
		u = roundStep(u + ((t.inv() or r) xor s), x[3], -1894986606, 10, r)
		t = roundStep(t + ((s.inv() or u) xor r), x[10], -1051523, 15, u)
		s = roundStep(s + ((r.inv() or t) xor u), x[1], -2054922799, 21, t)
		r = roundStep(r + ((u.inv() or s) xor t), x[8], 1873313359, 6, s)
		u = roundStep(u + ((t.inv() or r) xor s), x[15], -30611744, 10, r)
		t = roundStep(t + ((s.inv() or u) xor r), x[6], -1560198380, 15, u)
		s = roundStep(s + ((r.inv() or t) xor u), x[13], 1309151649, 21, t)
		r = roundStep(r + ((u.inv() or s) xor t), x[4], -145523070, 6, s)
		u = roundStep(u + ((t.inv() or r) xor s), x[11], -1120210379, 10, r)
		t = roundStep(t + ((s.inv() or u) xor r), x[2], 718787259, 15, u)
		s = roundStep(s + ((r.inv() or t) xor u), x[9], -343485551, 21, t)
		// Int addition wraps modulo 2^32, so these sums never raise overflow errors.
		currentVal[0] += r
		currentVal[1] += s
		currentVal[2] += t
		currentVal[3] += u
	}

	override fun toString(): String = "MD5"
}
