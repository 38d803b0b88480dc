package app.di.network

/**
 * Empty instance that the REST API providers receive and keep.
 */
class RestModule
