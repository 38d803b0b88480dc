/*
 * Implemented by anything that reports which WindowTransparency it wants applied.
 */
package graphics

interface WindowTransparencyProvider {
  val transparency: WindowTransparency
}
