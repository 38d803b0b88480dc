package com.linecorp.linesdk.api

/**
 * Stand-in for the LINE SDK's LineEnvConfig (com.linecorp.linesdk:linesdk is not served on Maven
 * Central): the LINE servers that sign-in talks to; a subclass may name others.
 */
abstract class LineEnvConfig {
    open val apiServerBaseUri = "https://api.line.me/"
    open val openIdDiscoveryDocumentUrl = "https://access.line.me/.well-known/openid-configuration"
    open val webLoginPageUrl = "https://access.line.me/oauth2/v2.1/login"
}
