/*
 * A class built from one domain string that declares no properties or methods.
 */
package app.wallet.ui

class ServiceDomain(
    domain: String
)
