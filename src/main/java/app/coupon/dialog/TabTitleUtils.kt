/*
 * Joins two titles with an underscore, for example "A" and "B" give "A_B".
 */
package app.coupon.dialog

fun joinTabTitles(tabTitle: String, subTabTitle: String): String {
    val sb = StringBuilder()
    sb.append(tabTitle)
    sb.append("_")
    sb.append(subTabTitle)
    return sb.toString()
}
