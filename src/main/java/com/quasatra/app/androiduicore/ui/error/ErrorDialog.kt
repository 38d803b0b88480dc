/*
 * Shows a Material alert dialog that reports an error code and offers confirm and dismiss actions,
 * with its strings and colors taken from resources. The dialog keeps no state and never hides
 * itself: it stays on screen while the caller keeps composing it, so closing it happens only
 * through the two callbacks. Title and description sizes are dp values converted with dpToSp.
 */
package com.quasatra.app.androiduicore.ui.error

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.R
import com.quasatra.app.androiduicore.presentation.style.dpToSp

/**
 * errorCode fills the argument of the error_dialog_desc format string. Callers should stop
 * composing this dialog from onConfirmClick or onDismissClick, since each callback is its only way
 * to close.
 */
@Composable
fun ErrorDialog(
    errorCode: String,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each button is a Text with clickable placed before padding, so the tap area covers the extra
    // 12dp on every side.
    AlertDialog(
        onDismissRequest = {
            // Back press and outside taps do nothing; only the buttons close the dialog.
        },
        confirmButton = {
            Text(
                text = stringResource(R.string.error_dialog_confirm),
                modifier = Modifier
                    .clickable(onClick = onConfirmClick)
                    .padding(12.dp),
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold
            )
        },
        modifier = modifier,
        dismissButton = {
            Text(
                text = stringResource(R.string.error_dialog_dismiss),
                modifier = Modifier
                    .clickable(onClick = onDismissClick)
                    .padding(12.dp),
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold
            )
        },
        title = {
            Text(
                text = stringResource(R.string.error_dialog_title),
                color = colorResource(R.color.black),
                fontSize = 17.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 22.dp.dpToSp()
            )
        },
        text = {
            Text(
                text = stringResource(R.string.error_dialog_desc, errorCode),
                color = colorResource(R.color.black),
                fontSize = 13.dp.dpToSp(),
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                lineHeight = 18.dp.dpToSp()
            )
        }
    )
}
