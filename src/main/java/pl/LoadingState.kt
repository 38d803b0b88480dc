package pl

/** Whether a list is fetching a page, and whether the last fetch failed. */
enum class LoadingState {
    Idle,
    Loading,
    Error,
}
