/*
 * Fills the invite code screen from one content object. It sets the code, formats the mission and
 * reward headings through string resources after rich content is replaced, and appends one
 * inflated row per rule and per reward to the fragment's two list containers.
 */
package app.invitecode

import android.widget.TextView
import app.activity.handlers.LayoutIds
import app.activity.handlers.R_StringRes
import app.activity.handlers.ResId
import app.shop.util.LayoutInflaterProvider
import com.torlanix.invitecode.InviteCodeFragment
import kotlin.jvm.internal.Lambda
import text.richcontent.replaceRichContent

class InviteCodeDetailBinder(
    private val codeView: TextView,
    private val inviteMissionView: TextView,
    private val fragment: InviteCodeFragment,
    private val rewardView: TextView,
) : Lambda<Unit>(1), (InviteCodeContent) -> Unit {
    override fun invoke(content: InviteCodeContent) {
        codeView.text = content.inviteCode
        inviteMissionView.text = fragment.getString(R_StringRes.invite_code_invite_mission, content.missionText.replaceRichContent())
        content.rules.forEach {
            with(fragment.ruleListContainer) {
                // Each row is inflated against the container for its layout parameters but not
                // attached, then added explicitly. Rows are appended without clearing first, so a
                // repeat call adds to the existing rows, and an empty list adds none.
                val item = LayoutInflaterProvider.from(context)
                    .inflate(LayoutIds.invite_code_rule_list_item, this, false)
                item.findViewById<TextView>(ResId.invite_code_rule_list_text)!!
                    .text = it.replaceRichContent()
                addView(item)
            }
        }
        rewardView.text = fragment.getString(R_StringRes.invite_code_invite_reward, content.rewardText.replaceRichContent())
        content.rewards.forEach {
            with(fragment.rewardListContainer) {
                // Reward rows reuse the rule row layout and its text view id.
                val item = LayoutInflaterProvider.from(context)
                    .inflate(LayoutIds.invite_code_rule_list_item, this, false)
                item.findViewById<TextView>(ResId.invite_code_rule_list_text)!!
                    .text = it.replaceRichContent()
                addView(item)
            }
        }
    }
}
