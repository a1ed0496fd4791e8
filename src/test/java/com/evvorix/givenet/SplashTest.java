/*
 * Checks where Splash leads after its delay: Login when nothing is saved, Wall for a saved
 * contributor and NGOWall for a saved NGO. Pausing before the delay ends must hold the start back
 * until the screen resumes, and Login must then start only once.
 */
package com.evvorix.givenet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Splash routes by the saved login after its delay. */
public class SplashTest extends GiveNetTestCase {

	private Splash splashPassed() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Idling the main looper for three seconds runs the delayed routing, so next finds the
		// screen it started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return splash;
	}

	@Test
	public void freshInstallOpensLogin() {
		Login login = next(splashPassed(), Login.class);
		assertNotNull(login.findViewById(R.id.signin));
	}

	@Test
	public void savedContributorOpensWall() {
		saveLogin("1", "", "Pune", false);
		Wall wall = next(splashPassed(), Wall.class);
		assertNotNull(wall.getSupportActionBar().getCustomView());
	}

	@Test
	public void savedNgoOpensNgoWall() {
		saveLogin("", "1", "Pune", false);
		NGOWall wall = next(splashPassed(), NGOWall.class);
		assertNotNull(wall.getSupportActionBar().getCustomView());
	}

	@Test
	public void leavingBeforeTheDelayOpensNothingAndComingBackOpensLoginOnce() {
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		// One second is still inside the delay. Pausing must cancel the pending route, because
		// three more seconds then start nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		splash.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		splash.resume();
		// Resuming schedules the route again. The last null check shows it started once, not once
		// per resume.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		next(splash.get(), Login.class);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
