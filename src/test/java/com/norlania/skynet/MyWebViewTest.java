/*
 * Checks MyWebView. It loads the named page from the app's assets in a WebView and places a close
 * button with a bitmap background at the top right after it; clicking that button finishes the
 * activity.
 */
package com.norlania.skynet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.norlania.GameHost;

import org.junit.Test;

public class MyWebViewTest extends GameHost {
	@Test
	public void showAndClose() {
		MyWebView v = new MyWebView(game, "help");
		game.setContentView(v);
		assertEquals("file:///android_asset/help.html", shadowOf((WebView) v.getChildAt(0)).getLastLoadedUrl());
		assertSame(v.clsButton, v.getChildAt(1));
		assertEquals(Gravity.TOP | Gravity.RIGHT, ((LinearLayout.LayoutParams) v.clsButton.getLayoutParams()).gravity);
		assertNotNull(((BitmapDrawable) v.clsButton.getBackground()).getBitmap());
		v.clsButton.performClick();
		assertTrue(game.isFinishing());
	}
}
