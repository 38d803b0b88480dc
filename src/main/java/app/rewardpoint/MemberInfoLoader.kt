/*
 * Fetches the member info off the main thread and, when the API reports success, fills the member
 * code and phone views of the reward point fragment. Any failure is swallowed and logged only when
 * asked.
 */
package app.rewardpoint

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.handlers.R_StringRes
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.CoroutineErrorLogger
import memberapi.LocationWizardApi
import returncode.ApiReturnCode

/**
 * Loads the member info and shows the member code and cell phone.
 */
internal fun LocationWizardRewardPointFragment.callGetMemberInfo(globalExceptionHandling: Boolean) {
    // Runs in the fragment's lifecycle scope, so the job is cancelled when that lifecycle is
    // destroyed.
    lifecycleScope.launch {
        try {
            // Only the request runs on the IO dispatcher; the code after it resumes on the
            // launching dispatcher, where touching the views is allowed.
            val res: LocationWizardMemberInfoRoot = withContext(Dispatchers.IO) { LocationWizardApi.getMemberInfo() }
            // Only API0001 changes the views; any other return code leaves them hidden or
            // unchanged.
            when (ApiReturnCode.from(res.returnCode)) {
                ApiReturnCode.API0001 -> {
                    val memberPhone = res.crmMemberInfo.memberCellPhone
                    binding.memberCodeText.visibility = View.VISIBLE
                    binding.memberPhoneText.visibility = View.VISIBLE
                    binding.memberCodeText.text = res.crmMemberInfo.memberCode
                    // A null cell phone shows the no_member_cellphone string instead.
                    binding.memberPhoneText.text = memberPhone ?: getString(R_StringRes.no_member_cellphone)
                }
                else -> Unit
            }
        } catch (throwable: Throwable) {
            // Catching Throwable also catches cancellation and any other failure. When
            // globalExceptionHandling is false, the error is dropped silently.
            if (globalExceptionHandling) {
                CoroutineErrorLogger.log(throwable)
            }
        }
    }
}
