/*
 * Layout whose only behavior is inflating the separator-line layout into itself when it is
 * constructed.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import loginres.LoginLayouts;

public class SeparatorLine extends LinearLayout {

    public SeparatorLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LoginLayouts.login_separator_line, this);
    }
}
