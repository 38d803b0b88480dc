/*
 * Picks its click behaviour from kind. Kind 0 builds a ShareRequest from the invite content's
 * share title and URL, then shares it through the bound view's context. Any other kind hands the
 * chart data to a SpecChartFetchTask on the bound view's view model scope.
 */
package app.invitecode

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torlanix.product.data.SpecChartData
import kotlinx.coroutines.launch
import share.ShareRequest
import specchart.SpecChartView
import specchartmodel.SpecChartAction
import specchartmodel.SpecChartFetchTask

// kind 0 shares the invite content, any other kind loads the spec chart of the clicked view
class ActionClickListener(
    private val target: Any?,
    private val view: View,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                ShareRequest.ShareRequestBuilder().let {
                    it.title = (target as InviteCodeContent).shareTitle
                    it.url = target.shareUrl
                    it.build()
                }.share(this.view.context)
            }
            else -> {
                // Null chart data makes the click do nothing. The bound view must be a
                // SpecChartView, or the cast throws.
                val specChartData = target as SpecChartData?
                with(view as SpecChartView) {
                    if (specChartData != null) {
                        // Loading is posted before the fetch coroutine starts, so observers see
                        // the loading state first.
                        viewModel.actionType.value = SpecChartAction.Loading(true)
                        viewModel.viewModelScope.launch(
                            block = SpecChartFetchTask(true, null, viewModel, specChartData)
                        )
                    }
                }
            }
        }
    }
}
