/*
 * Covers profile editing for contributors and NGOs, the My posts screen, About, and how a received
 * push message turns into a notification. The profile tests sign in, open the editor from the
 * drawer and check that a blank field is refused. They then save and confirm both AppPreferences
 * and the server's copy. push hands a broadcast to the app and runs the intent service it starts.
 * It waits for the notification and for the wake lock to be released, then returns the
 * notification so each test can check its title and where a tap leads.
 */
package com.evvorix.givenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.pushnotification.GcmIntentService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** Profile editing, My posts, About and push notifications. */
public class ProfileTest extends GiveNetTestCase {

	/** The list of the visible tab once it has rows. */
	private static ListView shownList(MyPosts posts) {
		// A one-element array lets the lambda keep the list it finds. The search repeats on every
		// poll because the visible fragment and its view may not exist until the pager settles.
		ListView[] list = new ListView[1];
		waitFor(() -> {
			for (Fragment fragment : posts.getSupportFragmentManager().getFragments())
				if (fragment.getUserVisibleHint() && fragment.getView() != null)
					list[0] = (ListView) fragment.getView().findViewById(R.id.dataList);
			// Rows are required, so the caller's row checks run only after the reply has arrived.
			return list[0] != null && list[0].getCount() > 0;
		});
		return list[0];
	}

	private static String lastRow(ListView list, int field) {
		// getView builds a fresh row for the last position, so no scrolling is needed; an empty
		// list would ask for position -1.
		return ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(field)).getText().toString();
	}

	/** Delivers a cloud message as the host would and runs the service it starts; returns its notification. */
	private static Notification push(String type) {
		Context app = RuntimeEnvironment.getApplication();
		// The receiver reads the message and type extras; setPackage keeps delivery inside this
		// app.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("message", "Blanket drive this Sunday").putExtra("type", type));
		// Idling runs the receiver, which only starts the service; the service is then built and
		// started by hand.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// Robolectric records started services without running them, so onStartCommand is called
		// directly with start id 1.
		Robolectric.buildService(GcmIntentService.class, started).create().get().onStartCommand(started, 0, 1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
		// The latest wake lock must be released once the service is done, so this waits for that
		// as well as for the notification.
		waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Blanket drive this Sunday", notification.extras.getString(Notification.EXTRA_TEXT));
		return notification;
	}

	@Test
	public void editProfileFromWallSavesAndUpdatesTheServer() throws Exception {
		// A new enterprise is registered with the server first, so the editor works on a profile
		// the server knows; responseObject holds its new id.
		String id = new JSONObject(PostingTest.server("registerContributor", "name=Dock+Traders&city=Mumbai&isEnterprise=true"))
				.getString("responseObject");
		saveLogin(id, "", "Mumbai", true);
		// The name is saved into the preferences by hand so the editor has one to show.
		AppPreferences.getInstance().name = "Dock Traders";
		AppPreferences.getInstance().save(RuntimeEnvironment.getApplication());
		Wall wall = launch(Wall.class);
		wall.selectItem(0);
		EditProfile edit = next(wall, EditProfile.class);
		assertEquals("Dock Traders", edit.nameField.getText().toString());
		// The web URL field is shown because the login was saved with true as its last argument.
		assertEquals(View.VISIBLE, edit.webUrlField.getVisibility());
		edit.findViewById(R.id.updateProfile).performClick();
		// The about field starts empty, so the first tap is refused.
		assertEquals("Name and About field(s) can't be left empty!", ShadowToast.getTextOfLatestToast());

		edit.aboutField.setText("Logistics firm; staff volunteer on Saturdays.");
		edit.findViewById(R.id.updateProfile).performClick();
		waitFor(edit::isFinishing);
		AppPreferences.getInstance().load(edit);
		assertEquals("Logistics firm; staff volunteer on Saturdays.", AppPreferences.getInstance().about);
		// The server is asked for this id as userType=enterprise, which confirms the new about
		// text reached it.
		String profile = PostingTest.server("getPostedByProfile", "userId=" + id + "&userType=enterprise");
		assertTrue(profile.contains("\"about\": \"Logistics firm; staff volunteer on Saturdays.\""));
	}

	@Test
	public void editNgoProfileFromNgoWallRefusesABlankFieldThenSaves() throws Exception {
		// Signs in through the NGO login screen rather than saveLogin, so the profile the editor
		// shows comes from the login reply.
		Login login = launch(Login.class);
		login.findViewById(R.id.ngoLogin).performClick();
		NGOLogin ngoLogin = next(login, NGOLogin.class);
		ngoLogin.usernameField.setText("seaside");
		ngoLogin.passwordField.setText("seaside123");
		ngoLogin.findViewById(R.id.authenticateNGO).performClick();
		waitFor(() -> shadowOf(ngoLogin).peekNextStartedActivity() != null);
		NGOWall wall = next(ngoLogin, NGOWall.class);
		wall.selectDrawerItem(0);
		EditNGOProfile edit = next(wall, EditNGOProfile.class);
		assertEquals("info@seaside.example.org", edit.emailInput.getText().toString());
		edit.aboutInput.setText("");
		edit.findViewById(R.id.updateProfile).performClick();
		assertEquals("No field(s) can be left blank!", ShadowToast.getTextOfLatestToast());

		edit.aboutInput.setText("Relief, a community kitchen and a night shelter for coastal families.");
		edit.findViewById(R.id.updateProfile).performClick();
		waitFor(edit::isFinishing);
		AppPreferences.getInstance().load(edit);
		assertEquals("Relief, a community kitchen and a night shelter for coastal families.", AppPreferences.getInstance().about);
		// The long substring pins every stored field, so the save must change only about and keep
		// the rest.
		assertTrue(PostingTest.server("getNGOsByList", "city=Mumbai").contains("\"name\": \"Seaside Relief Society\", "
				+ "\"city\": \"Mumbai\", \"emailId\": \"info@seaside.example.org\", \"contactNumber\": \"9800000013\", "
				+ "\"address\": \"Fishermen Colony, Mumbai\", \"webURL\": \"http://seaside.example.org\", "
				+ "\"about\": \"Relief, a community kitchen and a night shelter for coastal families.\""));
	}

	@Test
	public void myPostsShowsAnEnterprisesSurplusAndDrives() {
		saveLogin("2", "", "Pune", true);
		Wall wall = launch(Wall.class);
		// Drawer row 1 opens MyPosts, whose pages hold this enterprise's surplus and then its
		// drives.
		wall.selectItem(1);
		MyPosts posts = next(wall, MyPosts.class);
		ListView surplus = shownList(posts);
		assertEquals("Packaged snacks", lastRow(surplus, R.id.surplusTitle));
		surplus.performItemClick(null, 0, 0);
		// A tapped row passes its position, here 0, as ITEM_INDEX_KEY.
		assertEquals(0, shadowOf(posts).getNextStartedActivity().getIntExtra("ITEM_INDEX_KEY", -1));

		((ViewPager) posts.findViewById(R.id.content_frame)).setCurrentItem(1);
		ListView drives = shownList(posts);
		assertEquals("Food packet drive", lastRow(drives, R.id.driveTitle));
		drives.performItemClick(null, 0, 0);
		Intent view = shadowOf(posts).getNextStartedActivity();
		assertEquals(ViewDrive.class.getName(), view.getComponent().getClassName());
		// ITEM_PARENT_ACTIVITY tells the drive screen it was opened from MyPosts rather than from
		// a wall.
		assertEquals("MyPosts", view.getStringExtra("ITEM_PARENT_ACTIVITY"));
	}

	@Test
	public void aboutShowsTheVersionAndVendorLink() {
		saveLogin("1", "", "Pune", false);
		Wall wall = launch(Wall.class);
		wall.selectItem(2);
		About about = next(wall, About.class);
		assertEquals("Ver. 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
		assertEquals("(www.app-vendor.example)", ((TextView) about.findViewById(R.id.evvorixLink)).getText().toString());
		// The home item is the action bar's up arrow, which must finish About.
		about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(about.isFinishing());
	}

	@Test
	public void pushNotificationOpensWallOnTheTabOfItsType() throws Exception {
		saveLogin("1", "", "Pune", false);
		Notification notification = push("event");
		assertEquals("New Event", notification.extras.getString(Notification.EXTRA_TITLE));
		// The saved intent is what a tap on the notification would start. Building Wall from it
		// shows the type picks the tab: "event" selects tab 1.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		Wall wall = Robolectric.buildActivity(Wall.class, tap).setup().get();
		assertEquals(1, wall.contentPager.getCurrentItem());
	}

	@Test
	public void pushNotificationWithoutATypeIsPostedAndReleasesItsWakeLock() {
		saveLogin("1", "", "Pune", false);
		// With no type the service still posts under the same title, and push has already checked
		// that the wake lock was released.
		assertEquals("New Event", push(null).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void pushNotificationWhenLoggedOutOpensLogin() {
		// No login is saved here, so a tap leads to Login instead of a wall.
		Notification notification = push("news");
		assertEquals("New Event", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(Login.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
