/*
 * Lays out a coupon card in a ConstraintLayout. The ticket info view fills the top, and a dashed
 * divider and the ticket stub both hang from its bottom edge. An optional badge with a small
 * triangle sits at the top-start corner. Placement comes from the reusable constraint classes, and
 * clicks on the info view report the stub's ids through onStubClick, while the stub receives
 * onTicketClick and the selection state.
 */
package coupon.ticket

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import design.ColorRes
import model.CouponStubInfo
import model.CouponTicketInfo
import model.TicketClickInfo
import ui.onClick

@Composable
fun CouponCard(
    modifier: Modifier = Modifier,
    couponTicketInfo: CouponTicketInfo,
    stubInfo: CouponStubInfo,
    selectedIdState: SelectedIdState? = null,
    onTicketClick: (offerId: Long, couponId: Long, ticketInfo: TicketClickInfo) -> Unit = NoOpThreeArgCallback.instance,
    onStubClick: (offerId: Long, couponId: Long) -> Unit = NoOpTwoArgCallback.instance,
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // The badge and triangle references are created on every composition, whether or not the
        // badge is shown.
        val (
            badgeShape,
            terraceSelectOfferIcon,
        ) = createRefs()

        val (
            couponTicketView,
            dashDivider,
            couponTicketStub
        ) = createRefs()


        couponTicketInfo.run {
            // Clicking the info view calls onStubClick with stubInfo's offerId and couponId
            // through PairClickAction, and this click is always enabled.
            CouponTicketInfoView(
                modifier = onClick(
                    modifier = Modifier.constrainAs(couponTicketView, ParentFillConstraints.instance),
                    enabled = true,
                    onClick = PairClickAction(onStubClick, stubInfo)
                ),
                couponTicketInfo = couponTicketInfo
            )

            // Linked under the info view with 7dp insets on both sides, so it is 14dp narrower
            // than that view.
            DashDivider(
                modifier = Modifier.constrainAs(dashDivider, BelowReferenceConstraints(couponTicketView)),
                color = colorResource(id = ColorRes.cms_color_black_865),
                strokeWidth = 1.dp,
                dashLength = 4.dp,
                gapLength = 4.dp
            )

            // Shares the divider's top edge, since both link to the info view's bottom, but spans
            // the info view's full width without insets.
            CouponTicketStub.CouponTicket(
                modifier = Modifier.constrainAs(couponTicketStub, MatchReferenceConstraints(couponTicketView)),
                stubInfo = stubInfo,
                selectedIdState = selectedIdState,
                onStubClick = onTicketClick
            )

            // Corner badge with a small triangle under its start edge
            if (showBadge) {
                // Only the bottom-start corner is square, above the spot where the triangle
                // attaches, and the other three corners are rounded at 5dp.
                Card(
                    modifier = Modifier.constrainAs(badgeShape, ParentTopStartConstraints.instance),
                    shape = RoundedCornerShape(
                        topStart = 5.dp,
                        topEnd = 5.dp,
                        bottomEnd = 5.dp,
                        bottomStart = 0.dp),
                    backgroundColor = Color(android.graphics.Color.parseColor("#FFB800"))
                ) {}

                // Placed under the badge's bottom edge, aligned with its start, and sized 5dp wide
                // by 4dp high.
                TriangleShape(
                    modifier = Modifier.constrainAs(terraceSelectOfferIcon, BelowStartConstraints(badgeShape)),
                    color = Color(android.graphics.Color.parseColor("#FFD66D")),
                    width = 5.dp,
                    height = 4.dp
                )
            }
        }
    }
}

@Composable
fun DashDivider(
    modifier: Modifier = Modifier,
    color: Color,
    strokeWidth: Dp,
    dashLength: Dp,
    gapLength: Dp
) {
    // Fills the constrained width at zero layout height, and drawing is delegated to
    // DashDividerDraw, built from the color, dash, gap and stroke values.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(0.dp),
        onDraw = DashDividerDraw(
            color,
            dashLength,
            gapLength,
            strokeWidth
        )
    )
}

@Composable
fun TriangleShape(
    modifier: Modifier = Modifier,
    color: Color,
    width:Dp,
    height:Dp
) {
    // The Canvas is sized to exactly width by height, and TriangleDraw receives the same
    // dimensions and color.
    Canvas(
        modifier = modifier.size(width,height),
        onDraw = TriangleDraw(width,height, color)
    )
}
