// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk is not served on Maven Central): what a sign-in asks for (its scopes) and whether it offers to add the LINE bot.
package com.linecorp.linesdk.auth

import com.linecorp.linesdk.Scope

class LineAuthenticationParams private constructor(val scopes: List<Scope>, val botPrompt: BotPrompt?) {
    enum class BotPrompt {
        normal,
        aggressive
    }

    class Builder {
        private var scopes: List<Scope> = emptyList()
        private var botPrompt: BotPrompt? = null

        fun scopes(scopes: List<Scope>) = apply { this.scopes = scopes }

        fun botPrompt(botPrompt: BotPrompt?) = apply { this.botPrompt = botPrompt }

        fun build() = LineAuthenticationParams(scopes, botPrompt)
    }
}
