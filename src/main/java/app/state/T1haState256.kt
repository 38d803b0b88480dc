/*
 * Holds four mutable unsigned 64-bit words, each starting at zero.
 */
package app.state

internal data class T1haState256(var a: ULong = 0UL, var b: ULong = 0UL, var c: ULong = 0UL, var d: ULong = 0UL)
