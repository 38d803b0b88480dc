package com.torlanix.data.model.shoppingcart.v4

/** The most deliveries the member picked, sent with the cart's calculation. */
class SelectedMaxDeliveryCount
