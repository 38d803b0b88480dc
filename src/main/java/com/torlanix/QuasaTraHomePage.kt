package com.torlanix

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quasatra.app.androiduicore.presentation.DCPageViewModel

/** The home page from the design cloud: the shop's name over its page. */
@Composable
fun QuasaTraHomePage(mainViewModel: DCPageViewModel, hostActivity: MainActivity) {
    Column {
        Text(stringResource(R.string.app_name))
        Text(mainViewModel.pagePath)
    }
}
