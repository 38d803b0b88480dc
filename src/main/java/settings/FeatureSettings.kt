package settings

import android.content.Context
import com.torlanix.R

/** The shop's feature settings, from the app's settings resources. */
class FeatureSettings(private val context: Context) {
    /** Marketing-plan prices show the discount beside the regular price. */
    val isMarketingPlanPriceEnable: Boolean
        get() = context.resources.getBoolean(R.bool.marketing_plan_price_enabled)
}
