/*
 * Hosts the search page, building its fragment from the shipping type carried in the launching
 * intent's extras.
 */
package com.torlanix.search

import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.SearchPageActivityArgs

class SearchPageActivity : NyBaseContentFragmentActivity() {
    override fun createFragment(): Fragment {
        val shippingType = SearchPageActivityArgs.fromBundle(intent.extras).shippingType
        return SearchPageFragment.newInstance(shippingType)
    }
}
