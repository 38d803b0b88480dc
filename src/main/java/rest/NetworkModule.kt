/*
 * Empty module instance that each provider in this package takes and stores.
 */
package rest

class NetworkModule
