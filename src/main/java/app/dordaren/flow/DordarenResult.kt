/*
 * Pairs one response's possibly null data with its non-null error list.
 */
package app.dordaren.flow

import com.apollographql.apollo.api.Error

class DordarenResult<out T> @JvmOverloads constructor(
    val value: T?,
    val errors: List<Error>
)
