/*
 * Lists the order statuses, each tied to the status string the view model matches against fetched
 * order data; strings with no match map to Unknown, which dismisses the reminder.
 */
package app.trades.reminder

enum class TradesOrderStatus(val value: String) {
    WaitingToShipping("WaitingToShipping"),
    ConfirmedToShipping("ConfirmedToShipping"),
    ShippingProcessing("ShippingProcessing"),
    StaffPickupFinish("StaffPickupFinish"),
    WaitingToCourierPickup("WaitingToCourierPickup"),
    Couriering("Couriering"),
    CourierFinish("CourierFinish"),
    Cancel("Cancel"),
    CourierOverdue("CourierOverdue"),
    CancelRequesting("CancelRequesting"),
    CourierFail("CourierFail"),
    Unknown("");

    companion object {
    }
}
