package app.wallet.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.CardType
import com.torlanix.R

// The online stored-value page's small parts (OnlineStoredValueScreen), written from its calls.

/** A cursor line drawn after the entered [value]. */
fun Modifier.cursor(value: AnnotatedString, cursorColor: Color): Modifier = drawWithContent {
    drawContent()
    val x = if (value.isEmpty()) 0f else size.width
    drawLine(cursorColor, Offset(x, size.height * 0.15f), Offset(x, size.height * 0.85f), 2.dp.toPx())
}

/** A card's brand icon; the first commit holds no brand art, so every brand draws the card icon. */
@Composable
fun cardIconPainter(type: CardType?): Painter = painterResource(R.drawable.icon_credit_card)

/** The stored-value card being topped up ([StoredValueCardInfo]); a tap switches cards when there are several. */
@Composable
fun NewPasscodeItem(info: StoredCardCode, bgColor: Color, switchable: Boolean, onClick: (() -> Unit)?) =
    Box(Modifier.clickableEx(switchable && onClick != null) { onClick?.invoke() }) { StoredValueCardInfo(info, bgColor) }
