package app.share

/** The kinds of page the shop's site has a link for, by their path on the site. */
enum class LinkType(val sitePath: String) {
    CmsCustomPage("cms/"),
    /** A coupon, by its id. */
    Coupon("ecoupon/"),
}
