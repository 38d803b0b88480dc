package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsDCToast {
  public val lambda_1: @Composable () -> Unit = {
  }

  /**
   * fillMaxHeight takes the full height. Then wrapContentSize centres a content-sized box within
   * it, so the yellow background covers only the text.
   */
  public val lambda_2: @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxHeight()
        .wrapContentSize()
        .background(color = Color.Yellow), contentAlignment = Alignment.TopStart) {
      // The 12dp padding lies inside the yellow background.
      Text(text = "info.msg", modifier = Modifier.padding(12.dp), fontSize = 14.sp, lineHeight = 20.sp)
    }
  }
}
