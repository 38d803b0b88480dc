package paytype

/** Stands in for the pay type ids of the shop's pay settings: only the one the app looks up. */
enum class PayType {
    GooglePay
}
