// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk is not served on Maven Central): how a sign-in ended and, when it succeeded, the member's LINE access token.
package com.linecorp.linesdk.auth

import com.linecorp.linesdk.LineApiResponseCode

class LineLoginResult(val responseCode: LineApiResponseCode, val lineCredential: LineCredential?) {
    class LineCredential(val accessToken: LineAccessToken)

    class LineAccessToken(val tokenString: String)
}
