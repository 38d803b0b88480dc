package main

/** A dynamic link or app link: opens its link. */
class DynamicLinkAction(private val context: LaunchActionContext, private val link: String?) : LaunchAction(-10) {
    override fun invoke(): Boolean = context.open(link)
}
