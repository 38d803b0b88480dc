/*
 * Holds two optional color ints, one for text and one for images. Both default to null.
 */
package dalvalix

import androidx.annotation.ColorInt

public data class DalvaLixState(
    @ColorInt public val textColor: Int? = null,
    @ColorInt public val imageColor: Int? = null
)
