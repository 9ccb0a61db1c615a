/*
 * Starts MainActivity under Robolectric through MainActivityTest.start and prints the texts the
 * login screen shows.
 */
package com.norleza.transformers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnora.os.ui.PageContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (README): the stand-in server, then MainActivity under Robolectric; prints the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		PageContainer page = MainActivityTest.start(game);
		System.out.println("Login screen:");
		// Prints from the logo view down, not from the page root.
		print(MainActivityTest.logo(page));
	}

	private static void print(View v) {
		// Visibility only filters text views; groups are walked whatever their visibility, and
		// buttons print too since they are text views.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			System.out.println("  [" + ((TextView) v).getText() + "]");
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
