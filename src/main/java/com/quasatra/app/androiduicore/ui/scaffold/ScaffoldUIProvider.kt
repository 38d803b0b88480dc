package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

/** The scaffold's parts around a page: its app bar, bottom bar and toast host. */
open class ScaffoldUIProvider(
    val appBar: @Composable () -> Unit = ComposableSingletonsScaffoldUIProvider.lambda_1,
    val bottomNavBar: @Composable () -> Unit = ComposableSingletonsScaffoldUIProvider.lambda_2,
    val toast: @Composable () -> Unit = ComposableSingletonsScaffoldUIProvider.lambda_3,
)
