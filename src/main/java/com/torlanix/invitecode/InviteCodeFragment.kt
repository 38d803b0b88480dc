/*
 * Shows the member's invite code page. onViewCreated hides the content and buttons and shows the
 * progress bar. Then, in a coroutine tied to the view's lifecycle, it asks InviteCodeService for
 * the code using the shop id and access token. A failed call, a return code other than OK, or a
 * missing body shows a message and stops there. A good answer is bound into the code, mission and
 * reward views, wires up share, reveals the content and enables the buttons.
 */
package com.torlanix.invitecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.invitecode.InviteButtonsStateUpdater
import app.invitecode.InviteCodeContent
import app.invitecode.InviteCodeDetailBinder
import app.invitecode.InviteCodeTextBinder
import app.invitecode.ProgressBarVisibilityBinder
import app.invitecode.ViewClickListener
import app.invitecode.VisibilityToggler
import app.login.LoginStatus
import app.share.ShareRequest
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * The invite code page (route InviteCodeFragment, from the side menu) in its plainest working form:
 * the member's code from the backend with copy and share, the shop's mission, rules and rewards, and
 * the invite records; the first commit's binders fill it.
 */
class InviteCodeFragment : Fragment() {
    /**
     * This holds a Lazy, not a Toast. The toast is built on the first read of its value, when
     * requireContext() can supply a context.
     */
    val copyToast = lazy { Toast.makeText(requireContext(), R.string.invite_code_copied, Toast.LENGTH_SHORT) }
    /**
     * Assigned in onViewCreated, so reading either container earlier throws.
     */
    lateinit var ruleListContainer: LinearLayout
    lateinit var rewardListContainer: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.invite_code_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ruleListContainer = view.findViewById<LinearLayout>(R.id.invite_code_rule_list)!!
        rewardListContainer = view.findViewById<LinearLayout>(R.id.invite_code_reward_list)!!
        val code = view.findViewById<TextView>(R.id.invite_code_text)!!
        val copy = view.findViewById<TextView>(R.id.invite_code_copy)!!
        val share = view.findViewById<TextView>(R.id.invite_code_share)!!
        val message = view.findViewById<TextView>(R.id.invite_code_message)!!
        val loading = ProgressBarVisibilityBinder(view.findViewById<ProgressBar>(R.id.invite_code_progress)!!)
        val loaded = VisibilityToggler(message, view.findViewById<View>(R.id.invite_code_content)!!)
        val buttons = InviteButtonsStateUpdater(this, share, copy)
        view.findViewById<View>(R.id.invite_code_records)!!.setOnClickListener(ViewClickListener(view, 0))
        // The start state before the request: buttons off, content not shown, progress shown. Each
        // binder is invoked as a function with its new state.
        buttons(false)
        loaded(false)
        loading(true)
        // The view lifecycle scope cancels this coroutine when the view is destroyed, so the
        // binders never reach a view that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns any failure into a null answer. A CancellationException is
            // rethrown so that cancelling the scope ends the coroutine instead of showing the busy
            // text.
            val answer = runCatching {
                InviteCodeService.create().getInviteCode(AppConfig.getShopId(), LoginStatus.accessToken())
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            loading(false)
            val content = answer?.data
            // For example, a null answer, or return code "API0002" with an empty message, shows
            // the login_system_busy string.
            if (answer?.returnCode != InviteCodeService.OK || content == null) {
                message.text = answer?.message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.login_system_busy)
                return@launch
            }
            InviteCodeDetailBinder(code, view.findViewById<TextView>(R.id.invite_code_mission)!!, this@InviteCodeFragment, view.findViewById<TextView>(R.id.invite_code_reward)!!)(content)
            InviteCodeTextBinder(code, copy, view, this@InviteCodeFragment)(content.inviteCode)
            // The listener captures this answer's content, so sharing uses the title and URL from
            // this request.
            share.setOnClickListener { share(content) }
            loaded(true)
            // The buttons are enabled only for a non-empty code. A null or empty code shows the
            // content, but the buttons stay off.
            buttons(!content.inviteCode.isNullOrEmpty())
        }
    }

    private fun share(content: InviteCodeContent) {
        // Builds a share request from the content's title and URL and shares it with the
        // fragment's current context, which is nullable.
        ShareRequest.ShareRequestBuilder().apply {
            title = content.shareTitle
            url = content.shareUrl
        }.build().share(context)
    }

    companion object {
        /** The button in the shop's theme colour, clickable. */
        fun enableButton(fragment: InviteCodeFragment, button: TextView) {
            AppTheme.getInstance().enable(button)
        }
    }
}
