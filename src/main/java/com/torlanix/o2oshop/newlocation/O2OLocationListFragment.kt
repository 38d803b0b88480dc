package com.torlanix.o2oshop.newlocation

import location.LocationTrackingFragment

/** Route target, in its plainest form (its title and args), keeping the device's location while shown. */
class O2OLocationListFragment : LocationTrackingFragment()
