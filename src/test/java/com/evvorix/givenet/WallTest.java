/*
 * Covers the contributor Wall: its four tabs of giving and volunteer requirements, drives and
 * NGOs, and how each list loads its cached copy and then the server's. It also covers the NGO
 * search, the drawer, the add button, double back and push registration. The helpers here are
 * reused by NgoWallTest. queue gives the app's Volley queue and cached reads the reply stored for
 * an operation. shownList finds the page on screen, tapFirstRow checks a list against the cache
 * and taps its first row, and Requests counts the queue's requests. Tests that seed the cache stop
 * the queue first, so the seeded copy is what the lists show.
 */
package com.evvorix.givenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Wall's lists, controls and push registration. */
public class WallTest extends GiveNetTestCase {

	/**
	 * The queue comes from the CacheManager singleton, so the tests and the app share one queue
	 * and one cache.
	 */
	static RequestQueue queue() {
		return CacheManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
	}

	/** The array cached under a list's key, the key its detail screen reads. */
	static JSONArray cached(String operation) throws Exception {
		// Keys are full request URLs, and the Giving and Volunteer lists add their type after the
		// operation. The stored data is parsed as a bare JSON array; a missing key leaves entry
		// null and fails here.
		Cache.Entry entry = queue().getCache().get("http://203.0.113.10:8080/GiveNet/rest/service/" + operation);
		return new JSONArray(new String(entry.data));
	}

	/** The list of the page the user sees. */
	static ListView shownList(FragmentActivity activity) {
		// Only the page the pager shows has its user-visible hint set. Pages without a view yet
		// are skipped, and if none qualifies the AssertionError says so.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
			if (fragment != null && fragment.getUserVisibleHint() && fragment.getView() != null)
				return (ListView) fragment.getView().findViewById(R.id.dataList);
		throw new AssertionError("no page shown");
	}

	/**
	 * Swipes to a tab, waits for the server's list, checks that its first row shows the first item
	 * cached under the key, taps that row and returns what it started.
	 */
	static Intent tapFirstRow(FragmentActivity activity, ViewPager pager, int tab, String key, int textId,
			String field) throws Exception {
		pager.setCurrentItem(tab);
		ListView list = shownList(activity);
		// At least two rows means the server's list has arrived, not a one-row seeded copy like
		// the ones eachListShowsItsCachedCopyThenTheServers writes.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
		// The row count must equal the cached array's length, which ties the adapter to the data
		// the detail screen reads by index.
		assertEquals(cached(key).length(), list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(cached(key).getJSONObject(0).getString(field), ((TextView) row.findViewById(textId)).getText().toString());
		if (row.findViewById(R.id.categoryIcon) != null && !key.endsWith("Volunteer")) // the category's icon; Volunteer rows show none
			assertNotNull(((ImageView) row.findViewById(R.id.categoryIcon)).getDrawable());
		// Clicking position 0 with the built row runs the list's click listener, and the start it
		// records is returned.
		list.performItemClick(row, 0, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Watches the app's requests: those in flight, and the finished ones. */
	static class Requests implements RequestQueue.RequestEventListener {
		/**
		 * inFlight rises on each queued request and falls on each finished one, so zero means the
		 * queue is idle. The list is synchronized so the test thread can read it while events add
		 * to it.
		 */
		final AtomicInteger inFlight = new AtomicInteger();
		final List<Request<?>> finished = Collections.synchronizedList(new ArrayList<>());

		Requests() {
			// Registration happens in the constructor, so a Requests must exist before the wall
			// launches or its startup requests go uncounted.
			queue().addRequestEventListener(this);
		}

		@Override
		public void onRequestEvent(Request<?> request, int event) {
			if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
			if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
				finished.add(request);
				inFlight.decrementAndGet();
			}
		}

		/** Waits for the push registration and checks what was sent and what was stored. */
		void checkPushRegistration(Activity wall, String operation, String idParameter) throws Exception {
			// The push id the app saved in the "gcm" preferences. The "?" default cannot match the
			// sent body, so a missing id fails below.
			String id = wall.getSharedPreferences("gcm", Context.MODE_PRIVATE).getString("registration_id", "?");
			waitFor(() -> finished.stream().anyMatch(request -> request.getUrl().endsWith(operation)));
			// The first finished request to the operation must carry both the user's id parameter
			// and the push id.
			Request<?> sent = finished.stream().filter(request -> request.getUrl().endsWith(operation)).findFirst().get();
			assertTrue(new String(sent.getBody()).contains(idParameter));
			assertTrue(new String(sent.getBody()).contains("pushNotificationId=" + id));
			// The id is also stored in preferences named after the activity class, such as "Wall"
			// or "NGOWall", together with the version code. Waiting for appVersion makes sure that
			// write is done.
			SharedPreferences stored = wall.getSharedPreferences(wall.getClass().getSimpleName(), Context.MODE_PRIVATE);
			waitFor(() -> stored.contains("appVersion"));
			assertEquals(id, stored.getString("registration_id", ""));
			assertEquals(wall.getPackageManager().getPackageInfo(wall.getPackageName(), 0).versionCode, stored.getInt("appVersion", -1));
		}
	}

	@Test
	public void tabsListTheCityAndRowsOpenTheirScreens() throws Exception {
		saveLogin("1", "", "Pune", false);
		Wall wall = launch(Wall.class);
		View add = wall.findViewById(R.id.addPost);

		Intent give = tapFirstRow(wall, wall.contentPager, 0, "getOpenRequirementList/Giving", R.id.requirementTitle, "title");
		assertEquals(ViewRequirement.class.getName(), give.getComponent().getClassName());
		assertEquals(0, give.getIntExtra("ITEM_INDEX_KEY", -1));
		// ITEM_REQUIREMENT_TYPE tells ViewRequirement which cached list, Giving or Volunteer, the
		// index refers to.
		assertEquals("Giving", give.getStringExtra("ITEM_REQUIREMENT_TYPE"));
		assertEquals(View.VISIBLE, add.getVisibility());

		Intent volunteer = tapFirstRow(wall, wall.contentPager, 1, "getOpenRequirementList/Volunteer", R.id.requirementTitle, "title");
		assertEquals(ViewRequirement.class.getName(), volunteer.getComponent().getClassName());
		assertEquals("Volunteer", volunteer.getStringExtra("ITEM_REQUIREMENT_TYPE"));

		Intent drive = tapFirstRow(wall, wall.contentPager, 2, "getDrivesList", R.id.driveTitle, "title");
		assertEquals(ViewDrive.class.getName(), drive.getComponent().getClassName());
		assertEquals(0, drive.getIntExtra("ITEM_INDEX_KEY", -1));
		assertEquals("Wall", drive.getStringExtra("ITEM_PARENT_ACTIVITY"));
		// The add button is hidden on drives for this login, saved with false as its last
		// argument; drawerRowsAndAddButtonOpenTheirScreens shows it visible there for an
		// enterprise.
		assertEquals(View.INVISIBLE, add.getVisibility());

		Intent ngo = tapFirstRow(wall, wall.contentPager, 3, "getNGOsByList", R.id.ngoName, "name");
		assertEquals(ViewProfile.class.getName(), ngo.getComponent().getClassName());
		// An NGO row passes its whole JSON object as text instead of an index.
		assertEquals(cached("getNGOsByList").getJSONObject(0).toString(), ngo.getStringExtra("NGO_OBJECT_KEY"));
		assertEquals(View.INVISIBLE, add.getVisibility());
	}

	@Test
	public void eachListShowsItsCachedCopyThenTheServers() throws Exception {
		saveLogin("1", "", "Pune", false);
		String[] keys = {"getOpenRequirementList/Giving", "getOpenRequirementList/Volunteer", "getDrivesList", "getNGOsByList"};
		queue().stop(); // holds the server's replies back until the cached copies have been seen
		// Volley's cache dispatcher initializes the cache when it runs; with the queue stopped,
		// that is done here before seeding.
		queue().getCache().initialize();
		for (String key : keys) {
			Cache.Entry entry = new Cache.Entry();
			// Each seeded entry is a one-row array, so one row per tab proves the cached copy was
			// shown.
			entry.data = "[{\"title\": \"Cached\"}]".getBytes();
			queue().getCache().put("http://203.0.113.10:8080/GiveNet/rest/service/" + key, entry);
		}
		Wall wall = launch(Wall.class);
		for (int tab = 0; tab < 4; tab++) {
			wall.contentPager.setCurrentItem(tab);
			assertEquals(1, shownList(wall).getAdapter().getCount());
		}
		// Restarting lets the server replies through. Tabs are revisited in reverse, and each
		// waits for its own list to grow past the seed.
		queue().start();
		for (int tab = 3; tab >= 0; tab--) {
			wall.contentPager.setCurrentItem(tab);
			ListView list = shownList(wall);
			waitFor(() -> list.getAdapter().getCount() >= 2);
			// After the reply the cache holds the server's array, and the list count must match
			// its length.
			assertEquals(list.getAdapter().getCount(), cached(keys[tab]).length());
		}
	}

	@Test
	public void aDriveDateInAnotherFormIsShownAsItCameOnBothWalls() throws Exception {
		JSONArray drives = new JSONObject(PostingTest.server("getDrivesList", "city=Pune")).getJSONArray("responseObject");
		// Only the first drive's date is replaced, with a slash form instead of the one the server
		// sends.
		drives.getJSONObject(0).put("date", "05/01/2027");
		queue().stop(); // holds the server's replies back, so that the lists show this cached copy
		queue().getCache().initialize();
		Cache.Entry entry = new Cache.Entry();
		entry.data = drives.toString().getBytes();
		queue().getCache().put("http://203.0.113.10:8080/GiveNet/rest/service/getDrivesList", entry);
		saveLogin("1", "", "Pune", false);
		Wall wall = launch(Wall.class);
		wall.contentPager.setCurrentItem(2);
		// The second saveLogin switches to an NGO login before NGOWall launches; both walls read
		// the same seeded entry.
		saveLogin("", "1", "Pune", false);
		NGOWall ngoWall = launch(NGOWall.class);
		ngoWall.viewPager.setCurrentItem(1);
		for (FragmentActivity host : new FragmentActivity[] {wall, ngoWall}) {
			ListView list = shownList(host);
			View row = list.getAdapter().getView(0, null, list);
			// Both walls show the date text unchanged after "When: ", so a date in a form the app
			// does not expect is passed through as it came.
			assertEquals("When: 05/01/2027", ((TextView) row.findViewById(R.id.driveDate)).getText().toString());
		}
	}

	@Test
	public void searchNarrowsTheNgoListByName() {
		saveLogin("1", "", "Pune", false);
		Requests requests = new Requests();
		Wall wall = launch(Wall.class);
		wall.contentPager.setCurrentItem(3);
		ListView list = shownList(wall);
		// Waiting for every request to finish makes this count the server's full list, not a
		// cached one.
		waitFor(() -> requests.inFlight.get() == 0);
		int all = list.getAdapter().getCount();
		assertTrue(all >= 2);

		EditText search = (EditText) wall.findViewById(R.id.inputSearch);
		// Upper-case "BRIGHT" narrowing the list to one NGO shows the match ignores case.
		search.setText("BRIGHT");
		waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		assertTrue(shadowOf(wall).getNextStartedActivity().getStringExtra("NGO_OBJECT_KEY").contains("Bright Futures"));
		search.setText("");
		// Clearing the search must bring back the full count measured before.
		waitFor(() -> list.getAdapter().getCount() == all);
	}

	@Test
	public void drawerRowsAndAddButtonOpenTheirScreens() {
		saveLogin("2", "", "Pune", true);
		Wall wall = launch(Wall.class);
		// The drawer starts open on a first launch, and the reloaded preferences show firstLaunch
		// already cleared.
		assertTrue(((DrawerLayout) wall.findViewById(R.id.drawer)).isDrawerOpen(Gravity.LEFT));
		AppPreferences.getInstance().load(wall);
		assertFalse(AppPreferences.getInstance().firstLaunch);

		ListView drawer = (ListView) wall.findViewById(R.id.left_drawer);
		// Drawer rows 0 to 2 open these screens in order; each getNextStartedActivity consumes its
		// start.
		Class<?>[] screens = {EditProfile.class, MyPosts.class, About.class};
		for (int row = 0; row < screens.length; row++) {
			drawer.performItemClick(null, row, 0);
			assertEquals(screens[row].getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
		}

		View add = wall.findViewById(R.id.addPost);
		add.performClick();
		assertEquals(AddSurplus.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
		wall.contentPager.setCurrentItem(2);
		// For an enterprise login the add button stays visible on the drives tab and opens
		// AddDrive.
		assertEquals(View.VISIBLE, add.getVisibility());
		add.performClick();
		assertEquals(AddDrive.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void personTappingParticipateStraightFromGiveSeesNoAddButton() {
		saveLogin("1", "", "Pune", false);
		Wall wall = launch(Wall.class);
		assertEquals(0, wall.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE); // only its own title view
		// The tab strip's first child holds the tab views, so tapping child 2 jumps to drives
		// straight from the first tab without a swipe.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) wall.findViewById(R.id.tabs)).getChildAt(0);
		tabs.getChildAt(2).performClick();
		assertEquals(2, wall.contentPager.getCurrentItem());
		// For this non-enterprise login the add button is hidden on drives even when the tab is
		// reached by a tap.
		assertEquals(View.INVISIBLE, wall.findViewById(R.id.addPost).getVisibility());
	}

	@Test
	public void backTwiceWithinTheDelayLeaves() {
		saveLogin("1", "", "Pune", false);
		Wall wall = launch(Wall.class);
		// The first press only warns. After three idle seconds the warning has lapsed, so the
		// second press warns again, and the third, with no wait, finishes.
		wall.onBackPressed();
		assertEquals("Press back once more to exit", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		wall.onBackPressed();
		assertFalse(wall.isFinishing());
		wall.onBackPressed();
		assertTrue(wall.isFinishing());
	}

	@Test
	public void pushIdIsSentToTheServerAndStored() throws Exception {
		saveLogin("1", "", "Pune", false);
		// Requests is created before the launch so the registration request sent at startup is
		// counted.
		Requests requests = new Requests();
		Wall wall = launch(Wall.class);
		requests.checkPushRegistration(wall, "registerContributorForPushNotification", "contributorId=1");
	}
}
