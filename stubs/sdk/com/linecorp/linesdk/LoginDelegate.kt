// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk is not served on Maven Central): hands the sign-in activity's result back to the LoginButtons that started it.
package com.linecorp.linesdk

import android.content.Intent

interface LoginDelegate {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): LoginDelegate = object : LoginDelegate {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
        }
    }
}
