package com.torlanix.settings.referee

import location.LocationTrackingFragment

/** Route target, in its plainest form (its title and args), keeping the device's location while shown. */
class LocationRefereeListFragment : LocationTrackingFragment()
