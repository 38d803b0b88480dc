package app.util

/** Writes [value] into [output] at [offset], low byte first. */
fun writeIntLE(value: Int, offset: Int, output: ByteArray) {
    for (i in 0 until 4) output[offset + i] = (value ushr (8 * i)).toByte()
}

/** Writes [value] into [output] at [offset], high byte first. */
fun writeIntBE(value: Int, offset: Int, output: ByteArray) {
    for (i in 0 until 4) output[offset + i] = (value ushr (8 * (3 - i))).toByte()
}
