// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk is not served on Maven Central): a permission the sign-in asks for.
package com.linecorp.linesdk

class Scope private constructor(val code: String) {
    companion object {
        @JvmField
        val PROFILE = Scope("profile")

        @JvmField
        val OPENID_CONNECT = Scope("openid")
    }
}
