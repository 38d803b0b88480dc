/*
 * Declares an empty singleton object with no members or behaviour.
 */
package app.coupon.repo

object StabilityHolder
