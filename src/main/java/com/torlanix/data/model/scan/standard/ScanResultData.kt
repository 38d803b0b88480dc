package com.torlanix.data.model.scan.standard

import java.io.Serializable

/** A standard scan's result, as the scan result route carries it. */
class ScanResultData : Serializable
