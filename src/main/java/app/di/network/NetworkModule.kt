/*
 * Empty module class that the providers take only as a constructor argument.
 */
package app.di.network

class NetworkModule
