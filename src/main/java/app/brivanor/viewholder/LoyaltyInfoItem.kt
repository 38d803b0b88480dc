package app.brivanor.viewholder

/** One row of the member zone's loyalty info: its title, its value and what a tap on it opens. */
class LoyaltyInfoItem(
    val title: String,
    val value: String,
    val onClick: () -> Unit,
)
