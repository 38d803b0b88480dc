/*
 * Packs a PromotionGiftCatalogArg into a new Bundle for the InfoBuilder, sending the promotion
 * detail object and the default step gift id.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class PromotionGiftCatalogArgsBundler(
    private val args: PromotionGiftCatalogArg,
) : (InfoBuilder) -> Unit {
    override fun invoke(withInfo: InfoBuilder) {
        val args = this.args
        val bundle = Bundle()
        // promotionDetail is tagged with PromotionEngineDetailData::class.java, a model class,
        // rather than a primitive or String.
        RouteArgsBundler.putArg(PromotionEngineDetailData::class.java, bundle, args.promotionDetail, "promotionDetail")
        // defaultStepGiftId goes in as a String under its property name.
        RouteArgsBundler.putArg(String::class.java, bundle, args.defaultStepGiftId, "defaultStepGiftId")
        withInfo.bundle = bundle
    }
}
