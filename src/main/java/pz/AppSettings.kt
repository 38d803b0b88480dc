package pz

/** The help-centre kit's settings: where its REST API answers (ending in "/"). */
class AppSettings(
    val baseUrl: String,
)
