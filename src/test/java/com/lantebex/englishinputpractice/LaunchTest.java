/*
 * Checks that the splash screen shows its version text and, after its animations, starts the title
 * screen.
 */
package com.lantebex.englishinputpractice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashShowsVersionAndOpensTitleThroughItsAnimationChain() {
		LogoSplashActivity splash = Robolectric.buildActivity(LogoSplashActivity.class).setup().get();
		// Window focus is given by hand; then the main looper runs 5 seconds of clock time so the
		// animations can chain through.
		splash.onWindowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		assertEquals("Version:1.25", ((TextView) splash.findViewById(R.id.textview_logo_text)).getText().toString());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(TitleScreenActivity.class.getName(), next.getComponent().getClassName());
	}
}
