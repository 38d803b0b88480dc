/*
 * Applies BottomEnterAnimation as the activity transition of an InfoBuilder.
 */
package app.productcard

import app.routing.ids.InfoBuilder

object AnimationInfoSetter : (InfoBuilder) -> Unit {
    operator override fun invoke(builder: InfoBuilder) {
        builder.activity(BottomEnterAnimation)
    }
}
