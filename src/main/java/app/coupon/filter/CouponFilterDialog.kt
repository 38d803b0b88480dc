/*
 * Shows the coupon filter as a modal bottom sheet driven by CouponFilterViewModel. A chip click
 * rebuilds the view model's groups so the clicked option becomes the selected one in its group.
 * Submit folds the selected options into one CouponFilterRequest for the view model's listener.
 * The default button reapplies the stored setting, and close hides the sheet. Opening is requested
 * through the launch state: when it reads Launch, the sheet is shown and the state is reset to
 * DoNothing, so each Launch opens the sheet once.
 */
package app.coupon.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import bottomsheet.BottomSheetView
import viewmodel.CouponFilterViewModel
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import model.CouponFilterGroup
import model.CouponFilterOption
import model.CouponFilterRequest
import model.FilterLaunchState
import model.FilterListener
import kotlinx.coroutines.launch

@Composable
fun CouponFilterDialog(
    filterViewModel: CouponFilterViewModel
) {

    // Starts hidden, and HalfExpanded is both skipped and refused by HalfExpandedCheck, so the
    // sheet moves only between Hidden and Expanded.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = HalfExpandedCheck.instance,
        skipHalfExpanded = true
    )
    // Tied to this composition rather than to the effect below, so show and hide keep running when
    // that effect restarts.
    val scope = rememberCoroutineScope()

    BottomSheetView(state) {
        FilterContent(
            modifier = Modifier.fillMaxWidth(),
            groups = filterViewModel.groups.value,
            onFilterChange = { option: CouponFilterOption ->
                filterViewModel.mutableGroups.value =
                    filterViewModel.groups.value.map { group: CouponFilterGroup ->
                        if (option.matchesGroup(group)) CouponFilterGroup(
                            name = group.name,
                            options = group.options.map {
                                // Within the matching group this acts as a single choice: the
                                // clicked option gets withSelected(true) and every other option
                                // gets withSelected(false), while groups that do not match are
                                // kept unchanged.
                                if (option.matchesOption(it)) {
                                    it.withSelected(true)
                                } else {
                                    it.withSelected(false)
                                }
                            }
                        ) else group
                    }
            },
            onFilterSubmit = {
                filterViewModel.filterListener?.let { filterListener: FilterListener ->
                    var couponType: CouponType = CouponType.All
                    // These are the defaults sent when no option of a kind is selected: type All
                    // with value 0, channel All, count 0 and sort UsingCloseToFar.
                    var value: Long = 0
                    var couponChannel: CouponChannel =
                        CouponChannel.All
                    var couponCount = 0L
                    var couponSort: CouponSort =
                        CouponSort.UsingCloseToFar
                    // Walks every group and option in order, and a later selected option of the
                    // same kind overwrites an earlier one; for example, selected CountOptions of 5
                    // then 10 submit a count of 10.
                    filterViewModel.groups.value.forEach { group: CouponFilterGroup ->
                        group.options.forEach { option: CouponFilterOption ->
                            if (option.isSelected) {
                                when (option) {
                                    is CouponFilterOption.ChannelOption -> {
                                        couponChannel = option.channel
                                    }

                                    is CouponFilterOption.CountOption -> {
                                        couponCount = option.count
                                    }

                                    is CouponFilterOption.SortOption -> {
                                        couponSort = option.sort
                                    }

                                    is CouponFilterOption.TypeOption -> {
                                        couponType = option.type
                                        // A type option carries its own value, so type and value
                                        // are always set together.
                                        value = option.value
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when filterListener is non-null; without a listener, submit
                    // does nothing.
                    filterListener.onSubmit(
                        CouponFilterRequest(
                            type = couponType,
                            value = value,
                            channel = couponChannel,
                            count = couponCount,
                            sort = couponSort
                        )
                    )
                }
            },
            onDefaultFilterClick = {
                filterViewModel.setting?.let {
                    // Skipped when no setting is stored; applyImmediately is passed through as
                    // shouldRequest.
                    filterViewModel.applySetting(
                        setting = it,
                        shouldRequest = filterViewModel.applyImmediately
                    )
                }
            },
            onFilterClose = {
                scope.launch { state.hide() }
            }
        )
    }

    // Keyed on the launch state, so the effect reruns whenever it changes. Resetting it to
    // DoNothing restarts the effect and cancels this coroutine, which is why show() runs in the
    // remembered scope.
    LaunchedEffect(filterViewModel.launchState.value) {
        if (filterViewModel.launchState.value == FilterLaunchState.Launch) {
            scope.launch { state.show() }
            filterViewModel.mutableLaunchState.value =
                FilterLaunchState.DoNothing
        }
    }
}
