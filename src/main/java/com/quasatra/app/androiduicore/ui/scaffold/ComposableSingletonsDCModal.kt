package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

object ComposableSingletonsDCModal {
  /**
   * Empty composable, so a slot given it stays blank.
   */
  public val lambda_1: @Composable () -> Unit = {
  }
}
