package garlero

import com.torlanix.data.model.referee.IsHasRefereeInfo

/** The referee check's answer for the side menu: whether the employee column shows, whether sign-in is asked, the referee. */
data class NavigationEvent(
    val enable: Boolean,
    val isRequireLogin: Boolean,
    val data: IsHasRefereeInfo.Data?,
)
