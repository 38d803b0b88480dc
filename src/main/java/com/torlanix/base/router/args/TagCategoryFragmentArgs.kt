package com.torlanix.base.router.args

import android.os.Bundle

/** The args of the tag category route (com.torlanix.category.tagcategory.TagCategoryFragment reads them). */
data class TagCategoryFragmentArgs(val tagId: String) {
    fun toBundle(): Bundle = Bundle().apply { putString("tagId", tagId) }
}
