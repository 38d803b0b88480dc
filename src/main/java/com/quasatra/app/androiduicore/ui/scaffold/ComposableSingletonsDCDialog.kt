package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

/**
 * An empty composable, so any slot given it renders no content.
 */
object ComposableSingletonsDCDialog {
  public val lambda_1: @Composable () -> Unit = {
  }
}
