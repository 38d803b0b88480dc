package rg

/** The cart screen's view, as the screen holds it. */
interface CartView
