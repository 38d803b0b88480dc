/*
 * Enumerates the two shop kinds the code distinguishes, Mall and Shop.
 */
package app.shop.util;

public enum ShopType {
    Mall,
    Shop
}
