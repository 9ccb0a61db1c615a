/*
 * Stand-in for Google Play Services' sign-in button: a plain clickable button, darker while pressed, showing
 * "Google" in icon-only size.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class SignInButton extends TextView {

	public static final int SIZE_STANDARD = 0;
	public static final int SIZE_ICON_ONLY = 2;

	public SignInButton(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(0xffa52714));
		background.addState(new int[0], new ColorDrawable(0xffdb4437));
		setBackgroundDrawable(background);
		setSize(SIZE_STANDARD);
	}

	public void setSize(int size) {
		// In this stub the icon-only size shows the text "Google", unlike Play Services, whose
		// icon-only button shows just the logo.
		setText(size == SIZE_ICON_ONLY ? "Google" : "Sign in with Google");
	}
}
