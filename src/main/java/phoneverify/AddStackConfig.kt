/*
 * Route info preset that applies ContentFrameConfig to its fragment.
 */
package phoneverify

import app.routing.ids.InfoBuilder

internal val AddStackConfig: InfoBuilder.() -> Unit = {
    fragment(ContentFrameConfig)
}
