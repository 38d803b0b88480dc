/*
 * Draws the confirm-to-pay page as one Compose column: the order's merchant and amount, the chosen
 * pay method, and the add-card, pay and cancel buttons. It keeps no state of its own. Every value
 * comes in as a parameter and every tap goes out through a handler, so the caller owns the order,
 * the chosen method and the loading flag, and redraws the page when they change.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PayMethodItem
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallet.ui.WalletThemeColor
import com.torlanix.R

/**
 * The confirm-to-pay page: the order's merchant and amount, the chosen pay method (a tap lets the
 * member choose another), pay, add a card, and cancel.
 */
@Composable
fun ConfirmToPayContent(
    themeColor: WalletThemeColor,
    paymentInfo: PendingPayment?,
    paymentMethod: PayMethodItem?,
    isLoading: Boolean,
    onPaySubmitHandler: () -> Unit,
    onCancelHandler: () -> Unit,
    onAddCardHandler: () -> Unit,
    onManageCardsHandler: () -> Unit,
    onCardChangedHandler: (PayMethodItem) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Until the pending payment arrives, the merchant and amount are left out instead of being
        // shown blank.
        if (paymentInfo != null) {
            // The test tags merchant, amount, pay_method and pay_now let UI tests find these
            // nodes.
            Text(paymentInfo.merchant, modifier = Modifier.testTag("merchant"))
            Text(stringResource(R.string.confirm_to_pay_amount, paymentInfo.amount), modifier = Modifier.testTag("amount"))
        }
        // The whole row is tappable and calls onManageCardsHandler. With no method chosen, the
        // placeholder string is shown.
        Row(modifier = Modifier.fillMaxWidth().clickable { onManageCardsHandler() }) {
            Text(
                paymentMethod?.title ?: stringResource(R.string.confirm_to_pay_no_method),
                modifier = Modifier.testTag("pay_method"),
            )
        }
        OutlinedButton(onClick = onAddCardHandler, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.confirm_to_pay_add_card))
        }
        // Pay is enabled only when nothing is loading and both the payment and the method exist.
        // For example, with isLoading false, paymentInfo set and paymentMethod null, the button
        // stays disabled.
        Button(
            onClick = onPaySubmitHandler,
            enabled = !isLoading && paymentInfo != null && paymentMethod != null,
            colors = ButtonDefaults.buttonColors(containerColor = Color(themeColor.primary), contentColor = Color(themeColor.minor)),
            modifier = Modifier.fillMaxWidth().testTag("pay_now"),
        ) {
            Text(stringResource(R.string.confirm_to_pay_pay_now))
        }
        // Cancel does not need a payment, but it is disabled while loading, so a running call
        // can't be cancelled from here.
        OutlinedButton(onClick = onCancelHandler, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.confirm_to_pay_cancel))
        }
    }
}
