package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.data.model.scan.standard.ScanResultData

data class StandardScanResultActivityArgs(val scanResultData: ScanResultData) : NavArgs {
    /** The scan result the screen shows. */
    val result: ScanResultData get() = scanResultData

    companion object {
        /** Reads the args from the bundle the route's bundler filled ("scanResultData"). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): StandardScanResultActivityArgs {
            bundle.classLoader = ScanResultData::class.java.classLoader
            @Suppress("DEPRECATION")
            val data = requireNotNull(bundle.getSerializable("scanResultData") as ScanResultData?) {
                "Argument \"scanResultData\" is missing"
            }
            return StandardScanResultActivityArgs(data)
        }
    }
}
