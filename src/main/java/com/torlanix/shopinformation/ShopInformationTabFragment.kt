package com.torlanix.shopinformation

import androidx.fragment.app.Fragment

/**
 * The shop information page.
 */
class ShopInformationTabFragment : Fragment()
