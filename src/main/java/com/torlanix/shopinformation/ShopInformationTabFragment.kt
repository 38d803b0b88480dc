package com.torlanix.shopinformation

import androidx.fragment.app.Fragment

/**
 * The shop information page, opened on the tab that the argument "shop_information_default_tab"
 * names. Its tabs' content is not part of this program yet.
 */
class ShopInformationTabFragment : Fragment()
