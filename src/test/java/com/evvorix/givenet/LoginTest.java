/*
 * Tests contributor sign-up on Login, reached from Splash with the logged-out state the base class
 * stores. With a device account present, the profile form is filled from that account. Once about
 * and city are given, joining saves the login to AppPreferences and opens Wall. Without an
 * account, sign-in starts an activity for a result, and connecting only succeeds after an account
 * exists.
 */
package com.evvorix.givenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.evvorix.givenet.common.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Contributor sign-up on Login. */
public class LoginTest extends GiveNetTestCase {

	private Login signedIn() {
		// An account added before launch lets Login fill its profile form straight away.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("jane.doe@example.com", "com.google"));
		Login login = launch(Login.class);
		// The city spinner starts with one prompt item, so a count above one means the cities have
		// arrived.
		waitFor(() -> login.citySpinner.getCount() > 1);
		return login;
	}

	@Test
	public void signUpSavesTheLoginAndOpensWall() {
		Login login = signedIn();
		assertEquals(View.VISIBLE, login.findViewById(R.id.profileFrame).getVisibility());
		// The name field is prefilled with the account name up to the @ sign.
		assertEquals("jane.doe", login.nameField.getText().toString());
		assertEquals("Select your city", login.citySpinner.getItemAtPosition(0));

		login.aboutField.setText("Weekend helper");
		// Position 0 is the prompt, so position 2 is the second city, which is expected to be
		// saved with city id 2.
		login.citySpinner.setSelection(2);
		login.findViewById(R.id.join).performClick();
		// Wall is started only after the join reply arrives, so the test waits for a started
		// activity.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		next(login, Wall.class);

		AppPreferences preferences = AppPreferences.getInstance();
		preferences.load(login);
		assertTrue(preferences.loggedIn);
		assertFalse(preferences.contributorId.isEmpty());
		assertEquals("jane.doe@example.com", preferences.email);
		assertEquals("Mumbai", preferences.city);
		assertEquals("2", preferences.city_id);
	}

	@Test
	public void joinRefusesAnEmptyAboutOrAnUnchosenCity() {
		Login login = signedIn();
		// With about empty, the name-and-about check answers first; once about is filled, the city
		// check answers.
		login.findViewById(R.id.join).performClick();
		assertEquals("Name and About field(s) can't be left empty!", ShadowToast.getTextOfLatestToast());
		login.aboutField.setText("Weekend helper");
		login.findViewById(R.id.join).performClick();
		assertEquals("Please select your city!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, login.progressBar.getVisibility()); // nothing was sent
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void enterpriseBoxShowsTheWebsiteField() {
		Login login = signedIn();
		((CheckBox) login.findViewById(R.id.isEnterprise)).setChecked(true);
		assertEquals(View.VISIBLE, login.findViewById(R.id.websiteLayout).getVisibility());
		((CheckBox) login.findViewById(R.id.isEnterprise)).setChecked(false);
		// Unchecking hides the website field as INVISIBLE, not GONE, so the layout keeps its
		// space.
		assertEquals(View.INVISIBLE, login.findViewById(R.id.websiteLayout).getVisibility());
	}

	@Test
	public void withoutAnAccountSignInAsksForOneThenConnects() {
		Login login = launch(Login.class);
		// With no account, the profile form stays gone until sign-in succeeds.
		assertEquals(View.GONE, login.findViewById(R.id.profileFrame).getVisibility());
		login.findViewById(R.id.signin).performClick();
		ShadowActivity.IntentForResult resolution = shadowOf(login).getNextStartedActivityForResult();
		// Sign-in starts an activity for a result, and the test answers with that same intent and
		// request code.
		assertEquals(9000, resolution.requestCode);

		shadowOf(AccountManager.get(login)).addAccount(new Account("sam@example.com", "com.google"));
		// The account is added before RESULT_OK is delivered, so the retried connection finds it
		// and fills the name.
		shadowOf(login).receiveResult(resolution.intent, Activity.RESULT_OK, null);
		waitFor(() -> login.findViewById(R.id.profileFrame).getVisibility() == View.VISIBLE);
		assertEquals("sam", login.nameField.getText().toString());
	}

	@Test
	public void ngoLinkOpensNgoLogin() {
		Login login = launch(Login.class);
		// The NGO link starts NGOLogin without any sign-in.
		login.findViewById(R.id.ngoLogin).performClick();
		next(login, NGOLogin.class);
	}
}
