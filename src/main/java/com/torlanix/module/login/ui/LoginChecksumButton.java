/*
 * Text view styled from a LoginAppMode in the same way as the app button, but it does not keep the
 * mode. Its one difference is that the resend icon is tinted before it is shown on the left.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import loginres.LoginDrawables;

import loginmode.LoginAppMode;

import tint.TintUtils;

public class LoginChecksumButton extends AppCompatTextView {

    public LoginChecksumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoginChecksumMode(LoginAppMode loginAppMode) {
        this.setText(loginAppMode.getText());
        this.setBackground(loginAppMode.getBackground());
        this.setTextColor(loginAppMode.getTextColor());

        // An icon id of 0 skips the icon step, so any drawable set earlier stays.
        if (loginAppMode.getIcon() != 0) {
            Drawable drawable = getResources().getDrawable(loginAppMode.getIcon());
            // 重新發送的圖示著色為橘色
            Drawable icon = loginAppMode.getIcon() == LoginDrawables.icon_login_resend
                    ? TintUtils.tintDrawable(drawable, Color.parseColor("#ff9933"), Color.parseColor("#ff9933"))
                    : drawable;
            // The icon keeps its intrinsic size on the start side, and the null arguments clear
            // the other three sides.
            this.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

}
