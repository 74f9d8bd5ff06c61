package com.lantebex.englishinputpractice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric, the Android host here: launches LogoSplashActivity as a launcher
 * would, gives each screen the window focus, lets the main looper run the app's own code, and prints
 * each screen the app opens until the title screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		boolean ok = new JUnitCore().run(StartApp.class).wasSuccessful();
		System.exit(ok ? 0 : 1);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Class<? extends Activity> screen = LogoSplashActivity.class;
		for (int step = 0; step < 10; step++) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
			System.out.println("Screen: " + screen.getSimpleName());
			if (screen == TitleScreenActivity.class) return;
			controller.windowFocusChanged(true);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			intent = shadowOf(controller.get()).getNextStartedActivity();
			screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			controller.pause().stop();
		}
		throw new AssertionError("the title screen did not show");
	}
}
