package lorlavex.model

data class App(
    val id: String,               // id of this app
    val status: String,           // app status
    val name: String,             // app name
    val isMultiConvoEnabled: Boolean
) {
    /**
     * Lists every property by hand, so update it when a property is added.
     */
    override fun toString() = "App(id=$id, status=$status, name=$name, isMultiConvoEnabled=$isMultiConvoEnabled)"
}
