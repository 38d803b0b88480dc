package app.wallet.ui

/** What the member picks on a stored-value page besides its cards. */
enum class FormOption { MemberCards }
