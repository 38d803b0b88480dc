/*
 * When invoked, registers TagCategoryFragmentRoute in the builder, keyed by TagCategoryFragment's
 * qualified Java class name.
 */
package router.routes

import com.torlanix.category.tagcategory.TagCategoryFragment
import routebuilder.RouteBuilder

object TagCategoryFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(TagCategoryFragment::class.java.name, TagCategoryFragmentRoute)
    }
}
