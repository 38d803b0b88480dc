package garlero

import androidx.lifecycle.MutableLiveData
import sidebar.SidebarRepo

/** Publishes the referee toggle on the side menu's model. */
internal class SidebarRefereeToggleListener(private val viewModel: NavigationPageViewModel) :
    SidebarRepo.RefereeToggleListener {
    override fun onRefereeToggle(refereeEnabled: Boolean) {
        (viewModel.isReferee as MutableLiveData<Boolean>).value = refereeEnabled
    }
}
