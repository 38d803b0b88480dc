package scanresult

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.data.model.scan.standard.ScanResultData

/**
 * The standard scan's result page: its title over the result. The result carries no fields the
 * app reads yet, so the page shows the title only.
 */
@Composable
fun ScanResultScreen(scanResult: ScanResultData) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(text = stringResource(R.string.scan_result_title))
    }
}
