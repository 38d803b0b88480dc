/*
 * Builds a passcode screen in Compose, with a title and six indicator images stacked above a
 * three-column keypad. passcodeScreen passes its colour and image ids to passcode and
 * customKeyboard. Key presses leave through appendDigit and back, and taps on the forget or
 * biometrics labels go to the PasscodeEntryState callbacks. The keypad order comes from
 * buildKeyList, which fills four rows of three keys.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.AppBarDefaults.clickable
import app.compose.AppBarDefaults.textSize
import common.StringIds

/**
 * Passcode title and indicators above the custom keyboard.
 * [backgroundColor] is accepted but not used by this layout.
 */
@Composable
fun passcodeScreen(title: String, backgroundColor: Int,
                   textColorResId: Int, imageResId: Int, appendDigit: (String) -> Unit,
                   back: () -> Unit, content: (@Composable () -> Unit)? = null,
                   entryState: PasscodeEntryState = PasscodeEntryState(),
) {

    // SpaceBetween pushes the title block to the top and the keyboard to the bottom whenever the
    // column has more height than its two children need.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        passcode(
            title, textColorResId, imageResId, content = content
        )
        customKeyboard(textColorResId, appendDigit, back, entryState = entryState)
    }
}

/**
 * Title with a row of six passcode indicators and optional content below.
 */
@Composable
fun passcode(
    title: String,
    textColorResId: Int,
    imageResId: Int,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // Color(Int) reads textColorResId as a packed ARGB value, so callers must pass the colour
        // itself here and in every Color call below.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.dp,
                    top = 150.dp,
                    end = 15.dp,
                    bottom = 0.dp
                ),
            color = Color(textColorResId),
            fontSize = textSize(18.dp),
            textAlign = TextAlign.Center,
        )


        // The first padding adds the top gap; the horizontal padding after fillMaxWidth insets the
        // row by 80dp on each side, and SpaceBetween spreads the six images across what remains.
        LazyRow(modifier = Modifier
            .padding(top = 32.dp)
            .fillMaxWidth()
            .padding(horizontal = 80.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween) {
            // Each item draws the same image and ignores its index, so the row always shows six
            // identical indicators whatever has been typed.
            items(6) {
                _imageAction(imageResId, textColorResId)
            }
        }

        // Extra content is drawn under the indicators only when the caller supplies it.
        content?.invoke()
    }
}

/**
 * Hardcoded custom keyboard
 */
@Composable
fun customKeyboard(
    textColorResId: Int,
    appendDigit: (String) -> Unit,
    back: () -> Unit,
    modifier: Modifier = Modifier,
    entryState: PasscodeEntryState = PasscodeEntryState(),
) {

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.Center,
    ) {

        // The header row spans all three columns and is added only when at least one entry flag is
        // set; otherwise the grid starts directly with the keys.
        if (entryState.hasForgetEntry || entryState.hasBiometricsEntry) {
            item(span = { GridItemSpan(3) }) {
                _passcodeEntry(textColorResId, entryState)
            }
        }

        // For example, the twelve keys fill four full rows: 1-2-3, 4-5-6, 7-8-9, then clear, 0 and
        // backspace.
        val keys = buildKeyList()

        items(keys) { key ->
            KeyItemContent(
                key,
                textColorResId,
                appendDigit,
                back,
            )
        }
        // The full span keeps the spacer on its own row after the last keys.
        item(span = { GridItemSpan(3) }) {
            _keyboardBottomSpacer()
        }
    }

}

@Composable
fun _passcodeEntry(textColorResId: Int, entryState: PasscodeEntryState) {

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // Each label takes weight(1f), so two labels split the row equally, and a single label
        // takes the full width.
        if (entryState.hasForgetEntry) {
            Text(
                text = stringResource(StringIds.passcode_enter_forget_entry),
                modifier = clickable(modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 40.dp),
                    true
                ) { entryState.onForgetClick() },
                color = Color(textColorResId),
                fontSize = textSize(14.dp),
                textAlign = TextAlign.Center,
                lineHeight = textSize(21.dp)
            )
        }
        if (entryState.hasBiometricsEntry) {
            Text(
                text = stringResource(StringIds.passcode_enter_biometrics_entry),
                modifier = clickable(modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 40.dp),
                    true
                ) { entryState.onBiometricsClick() },
                color = Color(textColorResId),
                fontSize = textSize(14.dp),
                textAlign = TextAlign.Center,
                lineHeight = textSize(21.dp)
            )
        }
    }
}

/**
 * Indices 0 to 8 hold digits 1 to 9, index 9 Clear, 10 Digit(0) and 11 Backspace. In three columns
 * this puts Clear bottom-left and Backspace bottom-right.
 */
fun buildKeyList() = ArrayList<PasscodeKey>().apply {
    (1..9).forEach { digit ->
        add(
            PasscodeKey.Digit(digit)
        )
    }
    // Clear and Backspace are added as their shared INSTANCE objects, while each digit gets a new
    // Digit value.
    add(
        PasscodeKey.Clear.INSTANCE
    )
    add(
        PasscodeKey.Digit(0)
    )
    add(
        PasscodeKey.Backspace.INSTANCE
    )
}
