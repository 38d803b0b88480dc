package com.torlanix.data.model.shoppingcart.v4

/** The delivery period the member picked, sent with the cart's calculation. */
class SelectedDeliveryPeriod
