package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

/**
 * All three lambdas are empty, so each renders nothing.
 */
object ComposableSingletonsScaffoldUIProvider {
  public val lambda_1: @Composable () -> Unit = {
  }

  public val lambda_2: @Composable () -> Unit = {
  }

  public val lambda_3: @Composable () -> Unit = {
  }
}
