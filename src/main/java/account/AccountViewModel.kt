package account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import manager.MemberManager

/** The member's account; memberEvent says whether a member is signed in. */
class AccountViewModel : ViewModel() {
    private val member = MutableLiveData(MemberManager.isLoggedIn())

    val memberEvent: LiveData<Boolean> = member
}
