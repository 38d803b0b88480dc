/*
 * Empty action that serves as the default carousel click listener.
 */
package app.addons

internal val NoOpAction = { }
