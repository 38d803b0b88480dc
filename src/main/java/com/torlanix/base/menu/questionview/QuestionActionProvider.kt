/*
 * Builds the question menu item's action view: a help icon whose tap opens the shop's customer
 * service messaging in the host's coroutine scope, and shows a short toast if opening throws.
 */
package com.torlanix.base.menu.questionview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.ActionProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.R
import com.torlanix.shopinformation.CustomerServiceMessaging
import kotlinx.coroutines.launch

/** The question menu item's view: its icon opens the shop's customer service in messaging. */
class QuestionActionProvider(context: Context) : ActionProvider(context) {
    override fun onCreateActionView(): View = ImageView(context).apply {
        id = R.id.action_view_question_icon
        setImageResource(android.R.drawable.ic_menu_help)
        contentDescription = context.getString(R.string.shop_information_customer_service)
        // When the view's context is not a LifecycleOwner, no coroutine starts and the tap does
        // nothing.
        setOnClickListener {
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                runCatching { CustomerServiceMessaging.open(context) }
                    .onFailure { Toast.makeText(context, R.string.zma_conversations_list_failed, Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
