/*
 * Drives the NGO sign-in screen, reached from Login, through three outcomes: correct credentials,
 * a wrong password and a blank password. Every test goes through loginWith, which fills both
 * fields and taps authenticate. Each then checks what the screen did next: on success, the profile
 * saved in AppPreferences and the start of NGOWall; on refusal, a toast and preferences left
 * unchanged.
 */
package com.evvorix.givenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evvorix.givenet.common.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** NGO login. */
public class NgoLoginTest extends GiveNetTestCase {

	/**
	 * Starts at Login rather than NGOLogin, so the ngoLogin button's navigation is exercised every
	 * time. It returns right after the tap, before any server reply, so callers must do their own
	 * waiting.
	 */
	private NGOLogin loginWith(String userName, String password) {
		Login login = launch(Login.class);
		login.findViewById(R.id.ngoLogin).performClick();
		NGOLogin ngoLogin = next(login, NGOLogin.class);
		ngoLogin.usernameField.setText(userName);
		ngoLogin.passwordField.setText(password);
		ngoLogin.findViewById(R.id.authenticateNGO).performClick();
		return ngoLogin;
	}

	@Test
	public void rightPasswordSavesTheProfileAndOpensNgoWall() {
		NGOLogin ngoLogin = loginWith("helpinghands", "hands123");
		// The login reply arrives asynchronously, so this polls until a start is recorded. peek
		// leaves the start in place for next to read.
		waitFor(() -> shadowOf(ngoLogin).peekNextStartedActivity() != null);
		next(ngoLogin, NGOWall.class);
		AppPreferences preferences = AppPreferences.getInstance();
		preferences.load(ngoLogin);
		assertEquals("1", preferences.ngoId);
		assertEquals("Helping Hands Trust", preferences.name);
		assertEquals("contact@helpinghands.example.org", preferences.email);
		assertEquals("Pune", preferences.city);
		assertEquals("12 Station Road, Pune", preferences.address);
		assertEquals("9800000011", preferences.phoneNumber);
	}

	@Test
	public void wrongPasswordStaysOnTheScreen() {
		NGOLogin ngoLogin = loginWith("helpinghands", "wrong");
		// The progress bar going back to GONE marks the reply as handled, so the toast and
		// preference checks below run only after it.
		waitFor(() -> ngoLogin.progressBar.getVisibility() == View.GONE);
		assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ngoLogin).getNextStartedActivity());
		AppPreferences.getInstance().load(ngoLogin);
		assertFalse(AppPreferences.getInstance().loggedIn);
		// An empty ngoId after reloading shows that the refused login saved nothing.
		assertEquals("", AppPreferences.getInstance().ngoId);
	}

	@Test
	public void emptyPasswordIsRefused() {
		// No wait is needed here: the blank check refuses before any request, so the toast is
		// already shown and the bar never left GONE.
		NGOLogin ngoLogin = loginWith("helpinghands", "");
		assertEquals("Username and Password field(s) can't be left blank!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, ngoLogin.progressBar.getVisibility());
	}
}
