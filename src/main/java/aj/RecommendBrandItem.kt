package aj

/** A brand that a category recommends: its title, picture and link. */
data class RecommendBrandItem(
    val title: String,
    val picturePath: String?,
    val link: String?,
)
