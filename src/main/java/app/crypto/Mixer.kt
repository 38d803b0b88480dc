package app.crypto

/**
 * Both lateinit properties must be assigned before mix is called.
 */
internal class Mixer {
  @JvmField
  public var flag = false

  public lateinit var table: ByteArray

  public lateinit var state: IntArray

  /**
   * Adds [key] to [value], substitutes each 4-bit group of the sum through its 16-entry row of
   * [table] and rotates the result left by 11 bits.
   */
  public fun mix(value: Int, key: Int): Int {
    val sum: Int = key + value
    return Integer.rotateLeft(table[sum and 0x0f].toInt() +
        (table[(sum shr 4 and 0x0f) + 16].toInt() shl 4) +
        (table[(sum shr 8 and 0x0f) + 32].toInt() shl 8) +
        (table[(sum shr 12 and 0x0f) + 48].toInt() shl 12) +
        (table[(sum shr 16 and 0x0f) + 64].toInt() shl 16) +
        (table[(sum shr 20 and 0x0f) + 80].toInt() shl 20) +
        (table[(sum shr 24 and 0x0f) + 96].toInt() shl 24) +
        (table[(sum shr 28 and 0x0f) + 112].toInt() shl 28), 11)
  }
}
