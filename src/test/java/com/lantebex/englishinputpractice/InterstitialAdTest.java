/*
 * Checks the ad screen in versus mode. It must show two toasts, open and finish within 200 ms, and
 * start the versus result. On destroy it must clear adWasOpened so that nothing else starts later.
 */
package com.lantebex.englishinputpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

	@Before
	public void setUp() {
		Screens.newProcess();
	}

	@Test
	public void adShowsClosesThenTheResultScreenOnceAndNoMoreAfter8Seconds() throws Exception {
		MyApplication.gameMode = 2;
		ActivityController<InterstitialAdActivity> controller = Robolectric.buildActivity(InterstitialAdActivity.class).setup();
		InterstitialAdActivity ad = controller.get();
		// Two toasts appear during setup.
		assertEquals(2, ShadowToast.shownToastCount());
		Screens.idle(200);
		assertTrue(MyApplication.adWasOpened);
		assertTrue(ad.isFinishing());
		Screens.next(ad, VersusResultActivity.class);

		controller.pause().stop().destroy();
		assertFalse(MyApplication.adWasOpened);
		// Waits more than 8 seconds of real time, then runs the looper work that is due; the
		// destroyed ad screen must start nothing.
		Thread.sleep(8500);
		Screens.idle(0);
		assertNull(shadowOf(ad).getNextStartedActivity());
	}
}
