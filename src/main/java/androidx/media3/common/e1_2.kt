/*
 * Handles a date picked in the member settings form. In a second role, it dispatches one of two
 * player or analytics events, chosen by the constructor index a. For birthday pickers,
 * onDatePicked first checks the view model's birthday change state. In the Normal state it looks
 * for a required, in-use BIRTHDAY column and shows a warning instead of saving when the field is
 * empty. Any other state shows an error dialog. Non-birthday pickers, and birthday pickers that
 * pass these checks, go to applyPickedDate.
 */
package androidx.media3.common

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.ListenerSet
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.Profile
import com.torlanix.data.model.brivanor.RegistrationSettingEntity
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.v2.RegistrationSettingUtils
import app.activity.handlers.AppStrings
import la.BirthdayChangeState
import la.DatePickerListener
import ra.BirthdayChangeDialogListener
import ra.BirthdayWarningClickListener

class e1_2(@JvmField val b: Any, @JvmField val a: Int) : ListenerSet.Event<Any>, com.google.android.exoplayer2.util.ListenerSet.Event<Any>, DatePickerListener {
    override fun onDatePicked(picker: BrivaNorSettingDatePicker) {
        val owner = b as BrivaNorSettingFragment
        if (picker.isBirthday) {
            var birthday_profile: Profile? = null
            // Reference equality is used, so only the BirthdayChangeState.Normal instance itself
            // counts.
            if (owner.viewModel.currentUiState().birthdayChangeState === BirthdayChangeState.Normal) {
                var registrationSettingMember: RegistrationSettingMember? = null
                val memberInfo = owner.viewModel.currentUiState().memberInfo
                if (memberInfo != null) {
                    registrationSettingMember = memberInfo.registrationSettingMember
                }
                if (RegistrationSettingUtils.isEnabled(
                        registrationSettingMember
                    ) && registrationSettingMember!!.getRegistrationSettingEntity() != null) {
                    val registrationSettingEntity: RegistrationSettingEntity? = registrationSettingMember.getRegistrationSettingEntity()
                    if (registrationSettingEntity != null && registrationSettingEntity.getRequiredProfile() != null && registrationSettingEntity.getRequiredProfile().getColumnList() != null) {
                        val columnList = registrationSettingEntity.getRequiredProfile()
                            .getColumnList().iterator()
                        // Scans until the first non-null, in-use profile named BIRTHDAY. Other
                        // entries are skipped, and an exhausted iterator leaves birthday_profile
                        // null.
                        while (true) {
                            if (columnList.hasNext()) {
                                val profile: Profile? = columnList.next()
                                if (profile != null && profile.isUsing && VipMemberItemCommon.TYPE.BIRTHDAY.toString()
                                        .equals(profile.columnName)
                                ) {
                                    birthday_profile = profile
                                    break
                                }
                                continue
                            }
                            break
                        }
                    }
                }
                // Saving is blocked only when a required birthday column was found and the edit
                // text is empty. The warning's OK button goes to BirthdayWarningClickListener, and
                // the date is not applied here.
                if (birthday_profile != null && picker.editText.text != null && picker.editText.text.isEmpty()) {
                    AlertDialog.Builder(owner.requireContext()).setMessage(AppStrings.brivanor_setting_registration_birthday_warning_text)
                        .setPositiveButton(
                            AppStrings.ok,
                            BirthdayWarningClickListener(owner, picker)
                        ).show()
                    return
                }
                owner.applyPickedDate(
                    picker.editText,
                    picker.getYear(),
                    picker.getMonth(),
                    picker.getDay(),
                    picker.isBirthday
                )
            } else {
                // Any non-Normal change state skips the date and shows an error dialog whose
                // positive click goes to BirthdayChangeDialogListener.
                val activity: FragmentActivity? = owner.activity
                val builder = ErrorDialogFragment.Builder(activity)
                builder.title = activity!!.getString(AppStrings.member_zone_birthday_change_title)
                builder.message = builder.context.getString(AppStrings.member_zone_birthday_change_content)
                builder.onPositiveClick = BirthdayChangeDialogListener(owner, picker)
                builder.show()
            }
        } else {
            owner.applyPickedDate(
                picker.editText,
                picker.getYear(),
                picker.getMonth(),
                picker.getDay(),
                picker.isBirthday
            )
        }
    }

    override fun invoke(listener: Any) {
        // For 0, b is read as a SimpleBasePlayer.State; for every other value, b is read as an
        // AnalyticsListener.EventTime.
        when (a) {
            0 -> SimpleBasePlayer.j0(b as SimpleBasePlayer.State, listener as Player.Listener)
            else -> DefaultAnalyticsCollector.G(
                (b as AnalyticsListener.EventTime),
                (listener as AnalyticsListener)
            )
        }
    }
}
