/*
 * Loading dialog states that the card's loadingEvent observer shows or dismisses.
 */
package app.addtocart

sealed class DialogVisibility {
    object Shown : DialogVisibility()
    object Hidden : DialogVisibility()
}
