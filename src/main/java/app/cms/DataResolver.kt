/*
 * Declares a suspending call that maps one CMS data item to another, or to null.
 */
package app.cms

import app.data.CmsData

internal interface DataResolver {
    suspend fun resolveData(data: CmsData<*, *>): CmsData<*, *>?
}
