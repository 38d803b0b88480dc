package ig

/** The member signed in while the cart was open: the cart loads for them. */
class ShoppingCartListener(private val actions: ShoppingCartActions) : (String) -> Unit {
    override fun invoke(loginType: String) = actions.onLoginSuccess(loginType)
}
