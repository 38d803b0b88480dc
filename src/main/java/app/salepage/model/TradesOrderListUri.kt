/*
 * Wraps the nullable path copied from the sale page extra query's TradesOrderListUri.
 */
package app.salepage.model

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class TradesOrderListUri(
    val path: String?,
) {
    constructor(tradesOrderListUri: Android_salePage_extraQuery.TradesOrderListUri) : this(
        tradesOrderListUri.path,
    )
}
