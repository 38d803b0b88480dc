/*
 * Reads a scan result from the navigation arguments and renders it with ScanResultScreen inside
 * the app theme once the activity is created.
 */
package com.torlanix.scan

import android.os.Bundle
import androidx.navigation.navArgs
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.StandardScanResultActivityArgs
import scanresult.ScanResultScreen
import app.theme.setNyThemeContent

class StandardScanResultActivity : NyBaseActionBarActivity() {

    /**
     * navArgs reads the launching intent's extras lazily on first access, which here happens
     * inside onCreate.
     */
    private val args by navArgs<StandardScanResultActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = args.result

        setNyThemeContent {
            ScanResultScreen(scanResult = result)
        }
    }
}
