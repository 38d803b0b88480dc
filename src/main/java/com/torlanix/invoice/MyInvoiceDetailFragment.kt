package com.torlanix.invoice

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class MyInvoiceDetailFragment : RouteTargetFragment()
