package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

/**
 * The scaffold's parts around a page: its app bar, bottom bar, toast host and drawer, and how a
 * bottom sheet's and a dialog's item is drawn.
 */
open class ScaffoldUIProvider(
    val appBar: @Composable () -> Unit = ComposableSingletonsScaffoldUIProvider.lambda_1,
    val bottomNavBar: @Composable () -> Unit = ComposableSingletonsScaffoldUIProvider.lambda_2,
    val toast: @Composable () -> Unit = ComposableSingletonsScaffoldUIProvider.lambda_3,
    val drawer: @Composable () -> Unit = ComposableSingletonsDCDrawer.lambda_1,
    val bottomSheet: (DCBottomSheetInfo) -> @Composable () -> Unit = ::renderDCBottomSheet,
    val dialog: (DCDialogInfo) -> @Composable () -> Unit = ::renderDCDialog,
)
