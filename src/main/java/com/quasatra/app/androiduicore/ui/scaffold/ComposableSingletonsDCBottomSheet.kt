package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

/**
 * Each lambda here is empty, so a slot given one draws nothing.
 */
object ComposableSingletonsDCBottomSheet {
  public val lambda_1: @Composable () -> Unit = {
  }

  public val lambda_2: @Composable () -> Unit = {
  }

  public val lambda_3: @Composable () -> Unit = {
  }

  public val lambda_4: @Composable () -> Unit = {
  }
}
