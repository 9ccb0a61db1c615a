/*
 * Stand-in for Google Play Services' sign-in button: a plain clickable view showing "G" in icon-only size.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SignInButton extends TextView {

	public static final int SIZE_STANDARD = 0;
	public static final int SIZE_ICON_ONLY = 2;

	public SignInButton(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setSize(SIZE_STANDARD);
	}

	public void setSize(int size) {
		setText(size == SIZE_ICON_ONLY ? "G" : "Sign in with Google");
	}
}
