package viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import model.CouponFilterGroup
import model.CouponFilterOption
import model.CouponFilterRequest
import model.FilterLaunchState
import model.FilterListener

/**
 * The coupon filter sheet's state: its groups with the chosen options, whether to open it, the
 * default [setting] that reset goes back to, and who is told a submitted filter.
 */
class CouponFilterViewModel : ViewModel() {
    val mutableGroups: MutableState<List<CouponFilterGroup>> = mutableStateOf(emptyList())
    val groups: State<List<CouponFilterGroup>> get() = mutableGroups

    val mutableLaunchState: MutableState<FilterLaunchState> = mutableStateOf(FilterLaunchState.DoNothing)
    val launchState: State<FilterLaunchState> get() = mutableLaunchState

    var filterListener: FilterListener? = null

    /** The default filter; reset selects its options again. */
    var setting: CouponFilterRequest? = null

    /** Reset also submits the default filter at once. */
    var applyImmediately: Boolean = false

    /** Opens the sheet. */
    fun launch() {
        mutableLaunchState.value = FilterLaunchState.Launch
    }

    /** Selects the options of [setting] in each group; with [shouldRequest] the listener gets it too. */
    fun applySetting(setting: CouponFilterRequest, shouldRequest: Boolean) {
        mutableGroups.value = mutableGroups.value.map { group ->
            group.copy(options = group.options.map { it.withSelected(it.isIn(setting)) })
        }
        if (shouldRequest) {
            filterListener?.onSubmit(setting)
        }
    }

    private fun CouponFilterOption.isIn(setting: CouponFilterRequest): Boolean = when (this) {
        is CouponFilterOption.TypeOption -> type == setting.type
        is CouponFilterOption.ChannelOption -> channel == setting.channel
        is CouponFilterOption.CountOption -> count == setting.count
        is CouponFilterOption.SortOption -> sort == setting.sort
    }
}
