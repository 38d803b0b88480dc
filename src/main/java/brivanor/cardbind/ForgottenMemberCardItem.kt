/*
 * Data for one forgotten member card row; isSelected is the only mutable field and defaults to
 * true, so every card starts out selected.
 */
package brivanor.cardbind

data class ForgottenMemberCardItem(
    val code: String,
    val title: String,
    val cardImageUrl: String,
    var isSelected: Boolean = true
) {
    override fun toString(): String =
        "ForgottenMemberCardItemWrapper(code=" + code + ", title=" + title + ", cardImageUrl=" + cardImageUrl +
            ", isSelected=" + isSelected + ")"
}
