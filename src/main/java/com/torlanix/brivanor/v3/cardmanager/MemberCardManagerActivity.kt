package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.login.LoginStatus
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import kotlinx.coroutines.launch

/**
 * The member card manager route's host in its plainest working form: the signed-in member's cards as
 * the backend gives them, and the forgotten-card flow ([ForgetMemberCardFragment]) in its content frame
 * (content_frame, where the flow's routes open).
 */
class MemberCardManagerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.member_card_manager_host)
        findViewById<Button>(R.id.member_cards_forget)!!.setOnClickListener {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, ForgetMemberCardFragment())
                .addToBackStack(null)
                .commit()
        }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) loadCards()
        }
        loadCards()
    }

    /** Shows the member's cards, one a line, or the backend's message. */
    fun loadCards() {
        lifecycleScope.launch {
            val answer = runCatching {
                MemberCardService.create().getCards(AppConfig.getShopId(), LoginStatus.accessToken())
            }.getOrNull()
            val list = findViewById<TextView>(R.id.member_cards_list)!!
            list.text = if (answer?.returnCode == MemberCardService.OK) {
                answer.cards.orEmpty().joinToString("\n") { "${it.title} ${it.code}" }
            } else {
                answer?.message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.login_system_busy)
            }
        }
    }
}
