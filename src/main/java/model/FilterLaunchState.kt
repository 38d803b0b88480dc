package model

/** Launch opens the filter sheet once; DoNothing leaves it as it is. */
enum class FilterLaunchState { Launch, DoNothing }
