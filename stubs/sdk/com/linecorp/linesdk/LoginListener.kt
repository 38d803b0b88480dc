// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk is not served on Maven Central): told how a LINE sign-in started by a LoginButton ended.
package com.linecorp.linesdk

import com.linecorp.linesdk.auth.LineLoginResult

interface LoginListener {
    fun onLoginSuccess(result: LineLoginResult)

    fun onLoginFailure(result: LineLoginResult)
}
