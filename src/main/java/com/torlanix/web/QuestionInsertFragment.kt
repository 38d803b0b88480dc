package com.torlanix.web

import android.os.Bundle
import web.WebUrls

/** A question to the shop (route args: QuestionInsertFragmentArgs): the shop's QuestionInsert page, with the route's arguments as its query. */
class QuestionInsertFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("QuestionInsert", args))
}
