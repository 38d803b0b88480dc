/*
 * States of a request; IDLE is the screen state's default.
 */
package app.conversation2

enum class RequestStatus { IDLE, SUCCESS, LOADING, FAILED }
