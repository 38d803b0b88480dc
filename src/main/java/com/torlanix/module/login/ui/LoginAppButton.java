/*
 * Button styled entirely from a LoginAppMode: text, text color, background and an optional left
 * icon. The mode is also kept in appMode for later reads.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import loginmode.LoginAppMode;

public class LoginAppButton extends Button {

    public LoginAppMode appMode;


    public LoginAppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoginAppMode(LoginAppMode loginAppMode) {
        this.appMode = loginAppMode;

        this.setText(loginAppMode.getText());
        this.setTextColor(appMode.getTextColor());
        this.setBackground(appMode.getBackground());

        // An icon id of 0 means no icon, and any compound drawable set earlier is left in place.
        if (loginAppMode.getIcon() != 0) {
            final Drawable icon = getResources().getDrawable(loginAppMode.getIcon());
            this.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

}
