package ig

/** The cart screen's steps that its listeners and pages start. */
interface ShoppingCartActions {
    fun checkLoginAndLoad()
    fun openPreviewFragment()
    fun showNoSpaceCheckSalePage()
    fun onLoginSuccess(loginType: String)
}
