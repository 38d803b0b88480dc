package common

/**
 * The shop's launch announcement: code 101 asks for a forced update, 103 offers an update, 105
 * closes the app, 201 shows a notice; 0 is nothing.
 */
data class AnnouncementInfo(
    val code: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val updateUrl: String? = null,
    val isIgnorable: Boolean = false
)
