package com.torlanix.base.views.custom

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/** A text field in a frame; the text and its change listener are those of the field inside. */
class CustomInputTextLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val editText: EditText = EditText(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    init {
        // The field takes the layout's hint and input type.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        editText.hint = a.getText(0)
        editText.inputType = a.getInt(1, editText.inputType)
        a.recycle()
    }

    val text: String get() = editText.text.toString()

    fun setTextChangedListener(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }
}
