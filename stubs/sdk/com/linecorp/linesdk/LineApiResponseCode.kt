// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk is not served on Maven Central): how a LINE call ended.
package com.linecorp.linesdk

enum class LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR,
    SERVER_ERROR,
    NETWORK_ERROR,
    INTERNAL_ERROR
}
