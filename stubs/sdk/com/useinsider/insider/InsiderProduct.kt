// Stand-in for the Insider SDK, which Maven Central doesn't serve: only what the app calls.
package com.useinsider.insider

/** The product a product-based recommendation is asked about. */
class InsiderProduct(val productId: String, val name: String)
