package walletsdk

/** The wallet's backend. */
enum class ServerType {
    Sandbox,
    Production,
}
