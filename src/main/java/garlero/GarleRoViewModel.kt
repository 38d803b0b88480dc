/*
 * Holds the sidebar screen's observable state, which is filled from SidebarRepo by this package's
 * extension functions: collectGarleRo, checkRefereeMan, getAppRefereeProfileCoroutine and
 * setContentCustomItem. Holders that have a read-only LiveData twin are meant to be written here
 * and observed through the twin. The others are public and mutable.
 */
package garlero

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.RefreshAction
import kotlinx.coroutines.launch
import sidebar.SidebarRepo
import w4.ActivityAware
import z4.MutableLiveDataWrapper
import zi.AnalyticsPayload
import zi.ContentState
import zi.CustomItemsState
import zi.NavigationResult

class GarleRoViewModel(
    val repo: SidebarRepo
) : ViewModel() {

    var pagePosition = repo.secondaryState

    val mutableContentState = MutableLiveData<ContentState>()
    val contentState: LiveData<ContentState> = mutableContentState

    val customItemsState = MutableLiveData<CustomItemsState>()

    val uiState = MutableLiveData<AnalyticsPayload>()

    val navigationEvent = MutableLiveDataWrapper<ActivityAware>()
    val guidEvent = MutableLiveDataWrapper<String>()

    val refereeEvent = MutableLiveDataWrapper<NavigationResult>()

    /**
     * checkRefereeMan writes this only when the referee lookup returns API0001. Failed lookups
     * leave the previous value in place.
     */
    val mutableRefereeInfo = MutableLiveData<NavigationEvent>()
    val refereeInfo: LiveData<NavigationEvent> = mutableRefereeInfo

    val mutableRequireLogin = MutableLiveData<Boolean?>()
    val requireLogin: LiveData<Boolean?> = mutableRequireLogin

    val mutableLoginRedirect = MutableLiveData<RefreshAction<Boolean>>()
    val loginRedirect: LiveData<RefreshAction<Boolean>> = mutableLoginRedirect

    val mutableLoading = MutableLiveData<Boolean?>()
    val loading: LiveData<Boolean?> = mutableLoading

    /**
     * Starts collecting the repository's sidebar flow as soon as the model is built. The
     * collection runs until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            collectGarleRo()
        }
    }

}
