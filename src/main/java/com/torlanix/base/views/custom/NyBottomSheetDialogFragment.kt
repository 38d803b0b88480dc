/*
 * Base for bottom sheet fragments. Subclasses supply their view through onCreateContentView, which
 * onCreateView simply forwards to. sheetView builds a plain vertical layout headed by a title.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The app's bottom sheets: each gives its content view; most are a title over a list of rows. */
abstract class NyBottomSheetDialogFragment : BottomSheetDialogFragment() {
    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateContentView(inflater, container)

    protected fun sheetView(context: Context, title: CharSequence?): LinearLayout =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The title is the layout's first child, so rows added later appear below it; a null
            // title leaves an empty text view.
            addView(TextView(context).apply { text = title })
        }
}
