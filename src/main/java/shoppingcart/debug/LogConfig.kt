/*
 * Holds one shared logger instance, exposed to Java as a static field.
 */
package shoppingcart.debug

import androidx.media3.common.p_2

object LogConfig {
    @JvmField
    val logger: p_2 = p_2(7)
}
