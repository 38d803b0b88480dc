/*
 * Joins the strings into one text, putting the activity's localized comma before every element
 * except the first; an empty list gives an empty string.
 */
package dialog

import androidx.fragment.app.FragmentActivity
import res.StringRes

internal object CommaJoiner {
    @JvmStatic
    fun joinWithComma(activity: FragmentActivity, list: List<String>): String {
        return list.foldIndexed(
            StringBuilder(),
            operation = { index, curr, nextString ->
                if (index == 0) {
                    curr.append(nextString)
                } else {
                    // For [a, b, c], indexes 1 and 2 get the comma, so the text is a, comma, b,
                    // comma, c.
                    val nextWithComma = activity.getString(StringRes.punctuation_comma) + nextString
                    curr.append(nextWithComma)
                }
            }
        ).toString()
    }
}
