package rg

/** The cart screen's presenter, as the screen holds it. */
interface CartPresenter
