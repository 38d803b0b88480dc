/*
 * Draws one coupon as a card with a time label on the left and a row of action buttons on the
 * right, and turns coupon time types into localized label text. CouponTicket decides whether the
 * coupon time appears as a countdown or as a formatted date, colors it to match, and sends the
 * string through formatTimeText. Each button entry becomes a primary, secondary or disabled
 * button. Clickable buttons get an ItemClickAction that reports the coupon id, activity id and
 * button event to onEvent, which defaults to NoOpCallback and then ignores clicks.
 */
package coupon.ticket

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.compose.AppBarDefaults
import app.compose.PrimaryButton
import app.compose.SecondaryButton
import countdown.CouponTimeCalculator
import couponres.CouponStringRes
import ls.n0
import model.ButtonStyle
import model.CouponEvent
import model.CouponInfo
import resource.ColorRes
import resource.StringRes
import util.DateUtils
import java.util.Date

object CouponTicketStub {

    @Composable
    fun CouponTicket(
        modifier: Modifier = Modifier,
        data: CouponInfo,
        selectedIdState: SelectedIdState? = null,
        onEvent: (id: Long, activityId: Long, event: CouponEvent) -> Unit = NoOpCallback,
    ) {
        val context = LocalContext.current
        // remember keeps a single CouponTimeCalculator for this call site across recompositions
        // instead of creating a new one on each pass.
        val timeCalculator = remember { CouponTimeCalculator() }
        // couponDate.time is read several times below, and each !! on it relies on a null check
        // made earlier in the same expression or branch; a countdown needs the countdown not
        // hidden, a time present and DateUtils.isWithinDays(1, time) to be true.
        val couponDate = data.date
        //是否显示倒计时
        val isCountDown =
            !data.hideCountdown && couponDate.time != null && DateUtils.isWithinDays(
                1,
                couponDate.time!!
            )

        // The ticket card has 5dp rounded corners and a fixed light background that does not come
        // from the color resources.
        Card(
            modifier,
            shape = RoundedCornerShape(5.dp),
            backgroundColor = Color(android.graphics.Color.parseColor("#FCFCFC"))
        ) {
            // SpaceBetween places the time text at the start and the button row at the end of the
            // card.
            Row(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                //时间与状态文本
                val textColor = if (isCountDown) {
                    // Red marks a coupon whose countdown is being shown.
                    colorResource(ColorRes.cms_color_regularRed)
                } else {
                    // Grey is used for a plain date, and also for the empty text when the coupon
                    // has no time.
                    colorResource(ColorRes.cms_color_black_20)
                }
                // Countdown text gets the selected id, or 0 when no selection state is given.
                // Otherwise a present date is formatted with the date pattern from resources.
                val text = if (isCountDown) {
                    //显示时间文案
                    formatTimeText(
                        context,
                        timeCalculator.getCountdownText(
                            couponDate.time!!,
                            selectedIdState?.selectedId?.value ?: 0L
                        ),
                        couponDate.type,
                        true
                    )
                } else if (couponDate.time == null) {
                    ""
                } else {
                    //显示时间
                    val time = DateUtils.formatDate(
                        Date(couponDate.time!!).time,
                        context.getString(StringRes.date_format_yyyy_mm_dd)
                    )!!
                    // isCountDown is false here, so Take and Use coupons get their end-time
                    // templates rather than the countdown template.
                    formatTimeText(context, time, couponDate.type, false)
                }

                // The text is drawn even when it is empty, so its vertical padding still takes
                // space in the row.
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.dp),
                    color = textColor,
                    fontSize = AppBarDefaults.dpToSp(12.dp),
                )

                Row(
                    horizontalArrangement = Arrangement
                        .Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each entry gets its own ItemClickAction bound to this coupon and that
                    // button; styles other than the three handled below draw nothing.
                    data.buttons.n0().forEach { item ->
                        val itemClickAction = ItemClickAction(onEvent, data, item)
                        when (item.style) {
                            ButtonStyle.Primary -> PrimaryButton(
                                modifier = Modifier.padding(
                                    horizontal = 4.dp,
                                    vertical = 0.dp
                                ),
                                mainModifier = Modifier.padding(
                                    horizontal = 4.dp,
                                    vertical = 0.dp
                                ),
                                text = item.text,
                                fontSize = AppBarDefaults.dpToSp(14.dp),
                                onClick = itemClickAction
                            )
                            ButtonStyle.Secondary -> SecondaryButton(
                                modifier = Modifier.padding(
                                    horizontal = 4.dp,
                                    vertical = 0.dp
                                ),
                                mainModifier = Modifier.padding(
                                    horizontal = 4.dp,
                                    vertical = 0.dp
                                ),
                                text = item.text,
                                fontSize = AppBarDefaults.dpToSp(14.dp),
                                onClick = itemClickAction
                            )
                            // A disabled button is drawn as a primary button with enabled false,
                            // white text on a grey container, and no click action passed.
                            ButtonStyle.Disable -> PrimaryButton(
                                modifier = Modifier.padding(
                                    horizontal = 4.dp,
                                    vertical = 0.dp
                                ),
                                mainModifier = Modifier.padding(
                                    horizontal = 4.dp,
                                    vertical = 0.dp
                                ),
                                text = item.text,
                                fontSize = AppBarDefaults.dpToSp(14.dp),
                                content_color = colorResource(ColorRes.cms_color_white),
                                container_color = Color(android.graphics.Color.parseColor("#D8D8D8")),
                                enabled = false
                            )
                            else -> {}
                        }
                    }
                }
            }
        }
    }


    /**
     * For Take and Use, isCountDown picks the countdown template, otherwise that type's end-time
     * template; Exchange always uses the redemption template whatever isCountDown is; a null or
     * any other type gives an empty string.
     */
    fun formatTimeText(
        context: Context,
        time: String,
        type: model.CouponTimeType?,
        isCountDown: Boolean,
    ): String {
        return when (type) {
            model.CouponTimeType.Take -> {
                if (isCountDown) {
                    // getString fills the template's argument with time directly, while the other
                    // branches fill their templates through String.format.
                    context.getString(CouponStringRes.coupon_countdown, time)
                } else {
                    context.getString(CouponStringRes.coupon_list_item_take_end_time).format(time)
                }
            }
            model.CouponTimeType.Use -> {
                if (isCountDown) {
                    context.getString(CouponStringRes.coupon_countdown, time)
                } else {
                    context.getString(CouponStringRes.coupon_list_item_use_end_time).format(time)
                }
            }
            // isCountDown is not checked here, so a plain date and a countdown both land in the
            // same redemption template.
            model.CouponTimeType.Exchange -> context.getString(CouponStringRes.coupon_redemption_countdown)
                .format(time)
            else -> ""
        }
    }

    /**
     * Used as the default onEvent, so a ticket can be shown with no handler and its button clicks
     * then do nothing.
     */
    object NoOpCallback :
        (Long, Long, CouponEvent) -> Unit {
        override fun invoke(p1: Long, p2: Long, p3: CouponEvent) {
        }
    }
}
