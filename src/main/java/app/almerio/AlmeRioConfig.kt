/*
 * Declares a library-restricted subclass of LineEnvConfig that adds no members of its own.
 */
package app.almerio

import androidx.annotation.RestrictTo
import com.linecorp.linesdk.api.LineEnvConfig

@RestrictTo(RestrictTo.Scope.LIBRARY)
class AlmeRioConfig : LineEnvConfig()
