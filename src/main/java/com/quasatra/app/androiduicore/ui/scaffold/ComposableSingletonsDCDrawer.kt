package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsDCDrawer {
  /**
   * Renders Drawer() with no arguments.
   */
  public val lambda_1: @Composable () -> Unit = {
    Drawer()
  }

  /**
   * These labels take a RowScope receiver, so they fit only where a Row-scoped content lambda is
   * expected.
   */
  public val lambda_2: @Composable RowScope.() -> Unit = {
    Text(text = "navigate DC Page \u5546\u54c1\u9801")
  }

  public val lambda_3: @Composable RowScope.() -> Unit = {
    Text(text = "Go to DC Page A")
  }

  public val lambda_4: @Composable RowScope.() -> Unit = {
    Text(text = "Go to Old Page A")
  }

  public val lambda_5: @Composable RowScope.() -> Unit = {
    Text(text = "close drawer")
  }
}
