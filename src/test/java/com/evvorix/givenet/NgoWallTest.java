/*
 * Exercises NGOWall as a signed-in NGO: its three tabs of requirements, drives and surplus, the
 * drawer, the add button, double back to exit, sign-out and push registration. The list checks are
 * shared with WallTest through tapFirstRow and cached, which compare the rows against the reply
 * Volley cached for each operation. Push registration is checked through WallTest.Requests.
 */
package com.evvorix.givenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.evvorix.givenet.common.AppPreferences;

import org.junit.Test;

import java.time.Duration;

/** NGOWall's lists, controls and push registration. */
public class NgoWallTest extends GiveNetTestCase {

	/**
	 * Every test starts from a login saved with "1" as its second argument, the value the push
	 * test later expects as "ngoId=1".
	 */
	private NGOWall ngoWall() {
		saveLogin("", "1", "Pune", false);
		return launch(NGOWall.class);
	}

	/**
	 * Takes the next recorded start, so consecutive calls see consecutive starts; if nothing was
	 * started, the null result fails on getComponent.
	 */
	private static String started(NGOWall wall) {
		return shadowOf(wall).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void tabsListTheNgosPostsAndRowsOpenTheirScreens() throws Exception {
		NGOWall wall = ngoWall();
		View add = wall.findViewById(R.id.addPost);

		Intent need = WallTest.tapFirstRow(wall, wall.viewPager, 0, "getNGORequirements", R.id.requirementTitle, "title");
		assertEquals(ViewNGORequirement.class.getName(), need.getComponent().getClassName());
		assertEquals(0, need.getIntExtra("ITEM_INDEX_KEY", -1));
		// Every cached requirement must carry ngoId "1", which shows the list is limited to the
		// signed-in NGO.
		for (int i = 0; i < WallTest.cached("getNGORequirements").length(); i++)
			assertEquals("1", WallTest.cached("getNGORequirements").getJSONObject(i).getString("ngoId"));

		Intent drive = WallTest.tapFirstRow(wall, wall.viewPager, 1, "getDrivesList", R.id.driveTitle, "title");
		assertEquals(ViewDrive.class.getName(), drive.getComponent().getClassName());
		assertEquals("NGOWall", drive.getStringExtra("ITEM_PARENT_ACTIVITY"));
		// The add button stays visible on the drives tab but turns INVISIBLE on the surplus tab
		// below, so an NGO can add requirements and drives but not surplus.
		assertEquals(View.VISIBLE, add.getVisibility());

		Intent surplus = WallTest.tapFirstRow(wall, wall.viewPager, 2, "getListOfSurplusItems", R.id.surplusTitle, "title");
		assertEquals(ViewSurplus.class.getName(), surplus.getComponent().getClassName());
		assertEquals(0, surplus.getIntExtra("ITEM_INDEX_KEY", -1));
		assertEquals(View.INVISIBLE, add.getVisibility());
	}

	@Test
	public void drawerAddButtonAndBackTwice() {
		NGOWall wall = ngoWall();
		ListView drawer = (ListView) wall.findViewById(R.id.left_drawer);
		drawer.performItemClick(null, 0, 0);
		assertEquals(EditNGOProfile.class.getName(), started(wall));
		drawer.performItemClick(null, 1, 0);
		assertEquals(About.class.getName(), started(wall));

		View add = wall.findViewById(R.id.addPost);
		add.performClick();
		assertEquals(AddRequirement.class.getName(), started(wall));
		// Moving to tab 1 switches what the add button opens from AddRequirement to AddDrive.
		wall.viewPager.setCurrentItem(1);
		add.performClick();
		assertEquals(AddDrive.class.getName(), started(wall));

		// The first press only arms the exit. After three idle seconds it has lapsed, so the
		// second press arms it again, and the third, with no wait, finishes.
		wall.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		wall.onBackPressed();
		assertFalse(wall.isFinishing());
		wall.onBackPressed();
		assertTrue(wall.isFinishing());
	}

	@Test
	public void signOutSavesLoggedOutAndSplashThenOpensLogin() {
		NGOWall wall = ngoWall();
		((ListView) wall.findViewById(R.id.left_drawer)).performItemClick(null, 2, 0);
		// Drawer row 2 signs out: the wall finishes, NGOLogin is started and the reloaded
		// preferences read as logged out.
		assertTrue(wall.isFinishing());
		next(wall, NGOLogin.class);
		AppPreferences.getInstance().load(wall);
		assertFalse(AppPreferences.getInstance().loggedIn);
		// Login must still launch cleanly from the logged-out state just saved.
		launch(Login.class);
	}

	@Test
	public void pushIdIsSentToTheServerAndStored() throws Exception {
		saveLogin("", "1", "Pune", false);
		// The listener is registered before the launch so the registration request sent during
		// startup is counted.
		WallTest.Requests requests = new WallTest.Requests();
		NGOWall wall = launch(NGOWall.class);
		requests.checkPushRegistration(wall, "registerNGOForPushNotification", "ngoId=1");
	}
}
