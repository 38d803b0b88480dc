/*
 * Turns user-related action results into CreditCardItem.Loaded values that pair an access level, a
 * list of user actions and the original result. Each method builds the access level from a user
 * through accessLevelBuilder, and adds a Divider when that user has any conversations. The methods
 * differ in where the user comes from and in which extra actions they add.
 */
package app.lorlavex

import conversation.core.ConversationResult

class EffectProcessor(
    val effectMapper: EffectMapper,
    val accessLevelBuilder: AccessLevelBuilder,
    val localeProvider: LocaleProvider,
) {

    suspend fun processCheckForPersistedUserResult(action: ActionResult.CheckPersistedUserResult): CreditCardItem {
        with(action) {
            val userActions = mutableListOf<UserAction>()
            // When user is null this block is skipped, and the fallback return below gives a null
            // access level and an empty action list.
            user?.let { user ->
                val accessLevel = accessLevelBuilder.build(user)
                // UserLoaded goes in before Divider, so a user with conversations gives
                // [UserLoaded, Divider].
                userActions.add(UserAction.UserLoaded(user))

                if (user.conversations.isNotEmpty()) {
                    userActions.add(UserAction.Divider)
                }

                // Returning here exits the whole function from inside let, so the fallback below
                // runs only for a null user.
                return CreditCardItem.Loaded(
                    accessLevel = accessLevel,
                    userAction = userActions,
                    result = result
                )
            }
            return CreditCardItem.Loaded(accessLevel = null, userAction = userActions, result = result)
        }
    }


    suspend fun processLoginUserResult(action: ActionResult.LoginUserResult): CreditCardItem {
        // A failure passes only the result, and the other fields take the defaults of Loaded.
        return when (val result = action.result) {
            is ConversationResult.Failure -> CreditCardItem.Loaded(
                result = result
            )

            is ConversationResult.Success -> {
                // The success value is the user itself; no UserLoaded is added here, so the list
                // is either empty or just [Divider].
                val accessLevel = accessLevelBuilder.build(result.value)
                val userActions = mutableListOf<UserAction>()
                if (result.value.conversations.isNotEmpty()) {
                    userActions.add(UserAction.Divider)
                }
                CreditCardItem.Loaded(
                    accessLevel = accessLevel, userAction = userActions, result = result
                )
            }
        }
    }


    suspend fun processCreateUserResult(action: ActionResult.CreateUserResult): CreditCardItem {
        with(action) {
            val userActions = mutableListOf<UserAction>()
            // Rebinding result lets the smart cast expose value in the Success branch; in the
            // Failure branch, this.result is the same object.
            when (val result = result) {
                is ConversationResult.Success -> {
                    val accessLevel = accessLevelBuilder.build(result.value)

                    if (result.value.conversations.isNotEmpty()) {
                        userActions.add(UserAction.Divider)
                    }

                    // The welcome message uses the action's own user, not the success value, and
                    // follows any Divider, as in [Divider, WelcomeMessage].
                    user?.let { user ->
                        userActions.add(UserAction.WelcomeMessage(user))
                    }

                    return CreditCardItem.Loaded(
                        accessLevel = accessLevel, userAction = userActions, result = result
                    )
                }

                is ConversationResult.Failure -> return CreditCardItem.Loaded(
                    accessLevel = null,
                    userAction = userActions,
                    result = this.result,
                )
            }
        }
    }

}
