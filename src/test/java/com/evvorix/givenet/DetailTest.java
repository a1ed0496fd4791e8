/*
 * Opens the app's detail screens the way a user reaches them: a wall or list tab is shown, a row
 * is tapped, and the started activity is built from its intent. The helpers read back two things:
 * the array the list stored in Volley's cache, and what the server now reports. Each test compares
 * the screen's text, icons, view counts and comment counts with both. The login that saveLogin
 * stores decides which edit items and author names appear. The comment checks expect the detail
 * screen to write the new count into the cached list as well as onto the screen.
 */
package com.evvorix.givenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Cache;
import com.evvorix.givenet.common.CacheManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The detail screens opened from the walls' rows, their comments and profiles. */
public class DetailTest extends GiveNetTestCase {

	/** Shows the host's tab and waits for its list, which caches the server's array for the detail screens. */
	private static ListView list(FragmentActivity host, int tab) {
		((ViewPager) host.findViewById(R.id.content_frame)).setCurrentItem(tab);
		// A one-slot array lets the lambda keep the list it finds, because a lambda cannot assign
		// a local variable.
		ListView[] list = new ListView[1];
		// Polls until the fragment the pager shows has built its list and the list holds at least
		// one row. Only a fragment with the visible hint and a view counts, so a neighbouring page
		// the pager has already created is skipped.
		waitFor(() -> {
			for (Fragment fragment : host.getSupportFragmentManager().getFragments())
				if (fragment != null && fragment.getUserVisibleHint() && fragment.getView() != null)
					list[0] = (ListView) fragment.getView().findViewById(R.id.dataList);
			return list[0] != null && list[0].getCount() > 0;
		});
		return list[0];
	}

	/** Taps the row of the tab's list; returns the screen the row opens. */
	private static <T extends Activity> T tap(FragmentActivity host, int tab, int row, Class<T> type) {
		// The row view is passed as null, so only the position reaches the list's click listener;
		// row 0 is the first item of the shown tab.
		list(host, tab).performItemClick(null, row, 0);
		return next(host, type);
	}

	/** The array a list cached for the detail screens under its operation. */
	private static JSONObject cached(String operation, int row) throws Exception {
		// The cache key joins a fixed service root with the operation name. Requirement lists are
		// cached per type, which is why callers pass operations such as
		// getOpenRequirementList/Giving.
		String key = "http://203.0.113.10:8080/GiveNet/rest/service/" + operation;
		// The entry holds the stored reply body as bytes. Decoding it and parsing it as a JSON
		// array gives one object per list row, in list order.
		byte[] data = CacheManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().getCache().get(key).data;
		return new JSONArray(new String(data)).getJSONObject(row);
	}

	/** A post's count as the server keeps it, read from its list (no screen shows it afresh). */
	private static int onServer(String operation, String form, String idKey, String id, String count) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					RuntimeEnvironment.getApplication().getString(R.string.server_url) + operation).openConnection();
			// Setting doOutput and writing the form as the body makes the request a POST that
			// carries the same parameters the list screen sends.
			connection.setDoOutput(true);
			connection.getOutputStream().write(form.getBytes());
			// The reply wraps the posts in responseObject. The loop returns the named count of the
			// post whose id matches, and a missing post fails the test instead of yielding a
			// default.
			JSONArray posts = new JSONObject(new String(connection.getInputStream().readAllBytes()))
					.getJSONArray("responseObject");
			for (int i = 0; i < posts.length(); i++)
				if (posts.getJSONObject(i).getString(idKey).equals(id)) return posts.getJSONObject(i).getInt(count);
			throw new AssertionError("no " + idKey + " " + id);
		} catch (IOException | org.json.JSONException e) {
			throw new AssertionError(e);
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The comment icon's dialog refuses a blank comment; a comment then shows the server's new count, written into the cached list too. */
	private static void postComment(Activity screen, int countView, String operation, int row) throws Exception {
		// The count view reads like "3 comments". Stripping the suffix gives 3, and after one
		// accepted comment the view must read "4 comments".
		int before = Integer.parseInt(text(screen, countView).replace(" comments", ""));
		// The blank comment goes first and must be refused with a toast. That way the later check
		// for exactly one more comment also shows that the blank one posted nothing.
		for (String comment : new String[] {"", "Happy to help"}) {
			screen.findViewById(R.id.comment).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(comment);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Idling the main looper lets the click's work and any toast run before the toast text
			// is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (comment.isEmpty()) assertEquals("Comment cannot be posted blank!", ShadowToast.getTextOfLatestToast());
		}
		waitFor(() -> text(screen, countView).equals((before + 1) + " comments"));
		// The row for this post in the cached list must hold the raised count too, not only the
		// screen.
		assertEquals(before + 1, cached(operation, row).getInt("commentCount"));
	}

	/** Taps the comment count and returns the rows of the comments screen it opens, as "author: text". */
	private static List<String> comments(Activity screen, int countView) {
		// Tapping the count starts ViewComments. Its adapter is set only once the comments reply
		// is handled, so the wait ends when any adapter, even an empty one, is present.
		screen.findViewById(countView).performClick();
		ViewComments comments = next(screen, ViewComments.class);
		waitFor(() -> comments.commentList.getAdapter() != null);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < comments.commentList.getCount(); i++) {
			// Rows are built straight from the adapter without a recycled view, so every comment
			// is read even if the list has not laid it out.
			View row = comments.commentList.getAdapter().getView(i, null, comments.commentList);
			rows.add(((TextView) row.findViewById(R.id.commentBy)).getText() + ": "
					+ ((TextView) row.findViewById(R.id.commentDescription)).getText());
		}
		return rows;
	}

	/** Whether the menu the screen builds shows the item. */
	private static boolean editShown(Activity screen, int item) {
		// A fresh RoboMenu goes through onCreateOptionsMenu, so the check sees the visibility the
		// screen sets now rather than a menu built at launch.
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		return menu.findItem(item).isVisible();
	}

	/** The row of the cached list whose field has the value. */
	private static int rowOf(String operation, String field, String value) throws Exception {
		// The loop has no end condition: when no row matches, getJSONObject reads past the array's
		// end, throws, and fails the test.
		for (int row = 0; ; row++)
			if (cached(operation, row).getString(field).equals(value)) return row;
	}

	/** A date as the detail screens show it. */
	private static String shown(String date) throws Exception {
		// Parses the server's yyyy-MM-dd value and formats it as day without a leading zero, short
		// month name and year. The US locale keeps month names the same whatever the machine's
		// locale.
		return new SimpleDateFormat("d MMM, yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
	}

	/**
	 * Expected drawable for each category name. A category missing here makes get return null, and
	 * the int cast then fails the test.
	 */
	private static final Map<String, Integer> ICONS = Map.of("Books", R.drawable.ic_books, "Clothes", R.drawable.ic_clothes,
			"Medical", R.drawable.ic_medicine, "Foods", R.drawable.ic_food, "Furniture", R.drawable.ic_furniture,
			"Electronics", R.drawable.ic_electricity);

	/** Title, dates, poster, views and category icon of a requirement, and its view count sent to the server. */
	private static void showsRequirement(Activity screen, JSONObject item, String list, String form) throws Exception {
		assertEquals(item.getString("title"), text(screen, R.id.requirementTitle));
		assertEquals(item.getString("description"), text(screen, R.id.requirementDescription));
		assertEquals(shown(item.getString("startDate")) + " to " + shown(item.getString("endDate")), text(screen, R.id.requirementDates));
		assertEquals(item.getString("ngoName"), text(screen, R.id.ngoName));
		assertEquals(item.getInt("viewCount") + " views", text(screen, R.id.views));
		// The shadow records which resource the image view's drawable was created from, so the
		// check compares resource ids rather than pixels.
		assertEquals((int) ICONS.get(item.getString("category")),
				shadowOf(((ImageView) screen.findViewById(R.id.typeIcon)).getDrawable()).getCreatedFromResId());
		String id = item.getString("requirementId");
		// Opening the screen must raise the server's view count by one. With a cached count of 4,
		// the wait holds once the server reports 5, and it times out if no view was sent.
		waitFor(() -> onServer(list, form, "requirementId", id, "viewCount") == item.optInt("viewCount") + 1);
	}

	@Test
	public void driveFromTheWallShowsItsDetailsCountsAndComments() throws Exception {
		// Contributor 1 in Pune, not an enterprise. Tab index 2 of the wall holds the Pune drive
		// list.
		saveLogin("1", "", "Pune", false);
		Wall wall = launch(Wall.class);
		// Row 1 is checked only for details, view count and a hidden edit item. Row 0 also posts a
		// comment, lists the comments and opens the organiser's profile.
		for (int row = 1; row >= 0; row--) {
			ViewDrive drive = tap(wall, 2, row, ViewDrive.class);
			// The screen keeps the whole list it was opened from, and the row index picks the
			// shown item, so the expected values come from the screen's own copy.
			JSONObject item = drive.drives.getJSONObject(row);
			assertEquals(item.getString("title"), text(drive, R.id.driveTitle));
			assertEquals(item.getString("venue"), text(drive, R.id.driveVenue));
			assertEquals(item.getString("organiserName"), text(drive, R.id.driveOrganizerName));
			assertEquals(shown(item.getString("date")), text(drive, R.id.driveDate));
			// The drive screen's views text starts with a space, unlike the requirement and
			// surplus screens.
			assertEquals(" " + item.getInt("viewCount") + " views", text(drive, R.id.views));
			waitFor(() -> onServer("getDrivesList", "city=Pune", "driveId", drive.driveId, "viewCount") == item.optInt("viewCount") + 1);
			assertFalse(editShown(drive, R.id.editDrive));
			if (row == 1) continue;

			postComment(drive, R.id.numberOfComments, "getDrivesList", row);
			// The comment appears under the name saveLogin stores for contributor 1.
			assertTrue(comments(drive, R.id.numberOfComments).contains("Asha Rao: Happy to help"));
			drive.findViewById(R.id.driveOrganizerName).performClick();
			ViewProfile profile = next(drive, ViewProfile.class);
			// The profile loads its name from the server, so the test waits for it to match the
			// organiser shown on the drive.
			waitFor(() -> profile.nameView.getText().toString().equals(item.optString("organiserName")));
		}
	}

	@Test
	public void requirementFromGiveAndVolunteerShowsItsDetailsCountsAndComments() throws Exception {
		saveLogin("1", "", "Pune", false);
		Wall wall = launch(Wall.class);
		// Tab 1 holds volunteer requirements and tab 0 giving ones. Both screens must show the
		// tapped row and send one view.
		ViewRequirement volunteer = tap(wall, 1, 0, ViewRequirement.class);
		showsRequirement(volunteer, volunteer.requirements.getJSONObject(0), "getOpenRequirementList", "city=Pune&type=Volunteer");
		ViewRequirement giving = tap(wall, 0, 0, ViewRequirement.class);
		JSONObject item = giving.requirements.getJSONObject(0);
		showsRequirement(giving, item, "getOpenRequirementList", "city=Pune&type=Giving");

		// The comment count is checked in the giving list cached under its type-qualified
		// operation, while the view count was read from the server with the type as a form field.
		postComment(giving, R.id.comments, "getOpenRequirementList/Giving", 0);
		assertTrue(comments(giving, R.id.comments).contains("Asha Rao: Happy to help"));
		// a comment posted once the cached list is gone still shows the server's new count
		CacheManager.getInstance(giving).getRequestQueue().getCache().remove(giving.cacheKey);
		// The count is two above the cached value: one for the comment posted above and one for
		// this call, so a cached 3 must become "5 comments".
		String count = (item.getInt("commentCount") + 2) + " comments";
		// Called directly, so neither the dialog nor its blank check takes part.
		giving.addComment("Count me in");
		waitFor(() -> text(giving, R.id.comments).equals(count));
		giving.findViewById(R.id.ngoName).performClick();
		ViewProfile profile = next(giving, ViewProfile.class);
		waitFor(() -> profile.nameView.getText().toString().equals(item.optString("ngoName")));
	}

	@Test
	public void ngoRequirementShowsItsDetailsCountsCommentsAndEdit() throws Exception {
		// An NGO login with an empty contributor id and NGO id 1, so launch lands on NGOWall and
		// its first tab lists requirements fetched with ngoId=1.
		saveLogin("", "1", "Pune", false);
		NGOWall wall = launch(NGOWall.class);
		ViewNGORequirement first = tap(wall, 0, 0, ViewNGORequirement.class);
		showsRequirement(first, first.requirements.getJSONObject(0), "getNGORequirements", "ngoId=1");
		// Opening row 1 as well checks that the screen shows the tapped index and not always the
		// first item.
		ViewNGORequirement requirement = tap(wall, 0, 1, ViewNGORequirement.class);
		JSONObject item = requirement.requirements.getJSONObject(1);
		showsRequirement(requirement, item, "getNGORequirements", "ngoId=1");

		postComment(requirement, R.id.comments, "getNGORequirements", 1);
		// The NGO's comment appears under the name saveLogin stores for an NGO login.
		assertTrue(comments(requirement, R.id.comments).contains("Helping Hands Trust: Happy to help"));
		// As the owner, the NGO can choose the edit item, which opens AddRequirement filled from
		// the shown requirement.
		shadowOf(requirement).clickMenuItem(R.id.editRequirement);
		AddRequirement edit = next(requirement, AddRequirement.class);
		assertEquals(item.getString("title"), edit.titleInput.getText().toString());
		// Both spinners are moved off their first entries before saving.
		edit.requirementTypeSpinner.setSelection(1);
		edit.categorySpinner.setSelection(1);
		shadowOf(edit).clickMenuItem(R.id.addRequirement);
		// an edit sends nothing, so saving it leaves the form taking touches
		assertEquals(0, edit.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}

	@Test
	public void detailScreensOpenWithoutTheirCachedListOrWithADateInAnotherForm() throws Exception {
		// Contributor 2 with the enterprise flag. Each screen here is built straight from an
		// intent, without any list tab being shown first.
		saveLogin("2", "", "Pune", true);
		Intent drive = new Intent(RuntimeEnvironment.getApplication(), ViewDrive.class).putExtra("ITEM_INDEX_KEY", 0);
		// Opened as if from Wall, the drive screen hides its edit item.
		ViewDrive fromWall = Robolectric.buildActivity(ViewDrive.class, new Intent(drive).putExtra("ITEM_PARENT_ACTIVITY", "Wall")).setup().get();
		assertFalse(editShown(fromWall, R.id.editDrive));
		// Opened as if from MyPosts, the edit item can be chosen, but with no cached list behind
		// ITEM_INDEX_KEY it starts no activity; the surplus screen behaves the same.
		ViewDrive fromMyPosts = Robolectric.buildActivity(ViewDrive.class, new Intent(drive).putExtra("ITEM_PARENT_ACTIVITY", "MyPosts")).setup().get();
		shadowOf(fromMyPosts).clickMenuItem(R.id.editDrive);
		assertNull(shadowOf(fromMyPosts).getNextStartedActivity());
		ViewSurplus surplus = Robolectric.buildActivity(ViewSurplus.class, new Intent(RuntimeEnvironment.getApplication(), ViewSurplus.class)
				.putExtra("ITEM_INDEX_KEY", 0)).setup().get();
		shadowOf(surplus).clickMenuItem(R.id.editSurplus);
		assertNull(shadowOf(surplus).getNextStartedActivity());
		// The login switches to an NGO before ViewNGORequirement is built, and its edit item also
		// starts nothing here.
		saveLogin("", "1", "Pune", false);
		ViewNGORequirement own = Robolectric.buildActivity(ViewNGORequirement.class, new Intent(RuntimeEnvironment.getApplication(), ViewNGORequirement.class)
				.putExtra("ITEM_INDEX_KEY", 0)).setup().get();
		shadowOf(own).clickMenuItem(R.id.editRequirement);
		assertNull(shadowOf(own).getNextStartedActivity());

		// Fetches the giving list from the server and changes the first row's start date to a form
		// other than yyyy-MM-dd. The changed list is then cached under the key ViewRequirement
		// reads for the Giving type.
		JSONArray giving = new JSONObject(PostingTest.server("getOpenRequirementList", "city=Pune&type=Giving")).getJSONArray("responseObject");
		giving.getJSONObject(0).put("startDate", "05/01/2027");
		Cache.Entry entry = new Cache.Entry();
		entry.data = giving.toString().getBytes();
		CacheManager.getInstance(own).getRequestQueue().getCache().put("http://203.0.113.10:8080/GiveNet/rest/service/getOpenRequirementList/Giving", entry);
		saveLogin("1", "", "Pune", false);
		ViewRequirement requirement = Robolectric.buildActivity(ViewRequirement.class, new Intent(RuntimeEnvironment.getApplication(), ViewRequirement.class)
				.putExtra("ITEM_INDEX_KEY", 0).putExtra("ITEM_REQUIREMENT_TYPE", "Giving")).setup().get();
		// The start date that does not parse as yyyy-MM-dd is shown unchanged, while the end date
		// is still reformatted.
		assertEquals("05/01/2027 to " + shown(giving.getJSONObject(0).getString("endDate")), text(requirement, R.id.requirementDates));
	}

	@Test
	public void surplusFromTheNgoWallShowsItsDetailsCountsCommentsAndOwner() throws Exception {
		// An NGO login. The NGO wall's tab index 2 lists surplus items from the Pune list.
		saveLogin("", "1", "Pune", false);
		NGOWall wall = launch(NGOWall.class);
		// Row 1 is checked only for details, icon, view count and a hidden edit item. Row 0 also
		// posts a comment, lists the comments and opens the contributor's profile.
		for (int row = 1; row >= 0; row--) {
			ViewSurplus surplus = tap(wall, 2, row, ViewSurplus.class);
			JSONObject item = surplus.surplusItems.getJSONObject(row);
			assertEquals(item.getString("title"), text(surplus, R.id.surplusTitle));
			assertEquals(item.getString("description"), text(surplus, R.id.surplusDescription));
			assertEquals(item.getString("contributorName"), text(surplus, R.id.contributorName));
			assertEquals(item.getInt("viewCount") + " views", text(surplus, R.id.views));
			assertEquals((int) ICONS.get(item.getString("category")),
					shadowOf(((ImageView) surplus.findViewById(R.id.typeIcon)).getDrawable()).getCreatedFromResId());
			// Surplus items are matched by their extraId field in the server's list.
			waitFor(() -> onServer("getListOfSurplusItems", "city=Pune", "extraId", surplus.extraId, "viewCount") == item.optInt("viewCount") + 1);
			assertFalse(editShown(surplus, R.id.editSurplus));
			if (row == 1) continue;

			postComment(surplus, R.id.comments, "getListOfSurplusItems", row);
			assertTrue(comments(surplus, R.id.comments).contains("Helping Hands Trust: Happy to help"));
			surplus.findViewById(R.id.contributorName).performClick();
			ViewProfile profile = next(surplus, ViewProfile.class);
			waitFor(() -> profile.nameView.getText().toString().equals(item.optString("contributorName")));
		}
	}

	@Test
	public void editShowsForOnesOwnDriveAndForMyPosts() throws Exception {
		// Contributor 2 as an enterprise, the organiser of at least one drive in the Pune list.
		saveLogin("2", "", "Pune", true);
		Wall wall = launch(Wall.class);
		// The drive tab is shown first so its list is cached before rowOf reads it.
		list(wall, 2);
		// A drive whose userType is ngo belongs to someone else and must not offer edit. The row
		// with organiserId 2 belongs to this login and must offer it.
		ViewDrive other = tap(wall, 2, rowOf("getDrivesList", "userType", "ngo"), ViewDrive.class);
		assertFalse(editShown(other, R.id.editDrive));
		ViewDrive own = tap(wall, 2, rowOf("getDrivesList", "organiserId", "2"), ViewDrive.class);
		assertTrue(editShown(own, R.id.editDrive));
		shadowOf(own).clickMenuItem(R.id.editDrive);
		// Choosing edit opens AddDrive with the title the drive screen showed.
		assertEquals(text(own, R.id.driveTitle), next(own, AddDrive.class).titleInput.getText().toString());

		((ListView) wall.findViewById(R.id.left_drawer)).performItemClick(null, 1, 0);
		MyPosts myPosts = next(wall, MyPosts.class);
		ViewSurplus surplus = tap(myPosts, 0, 0, ViewSurplus.class);
		assertTrue(editShown(surplus, R.id.editSurplus));
		shadowOf(surplus).clickMenuItem(R.id.editSurplus);
		assertEquals(text(surplus, R.id.surplusTitle), next(surplus, AddSurplus.class).titleInput.getText().toString());
		assertTrue(editShown(tap(myPosts, 1, 0, ViewDrive.class), R.id.editDrive));
	}

	@Test
	public void commentsListTheirAuthorsAndTextsOrTheEmptyView() throws Exception {
		saveLogin("1", "", "Pune", false);
		Wall wall = launch(Wall.class);
		// The giving tab must load before rowOf can read its cached list.
		list(wall, 0);
		ViewRequirement requirement = tap(wall, 0, rowOf("getOpenRequirementList/Giving", "title", "Story books for our reading room"), ViewRequirement.class);
		List<String> rows = comments(requirement, R.id.comments);
		// Each row shows its author's name and comment text. The requirement picked by title must
		// carry these two comments on the server.
		assertTrue(rows.contains("Asha Rao: I can give about twenty story books."));
		assertTrue(rows.contains("Sunrise Foods Pvt Ltd: We will send a box next week."));

		// Loads the volunteer tab so its cached list can supply a requirement whose commentCount
		// is 0.
		list(wall, 1);
		// ViewComments is built straight from an intent naming the entity type and that
		// requirement's id.
		Intent intent = new Intent(requirement, ViewComments.class).putExtra("ITEM_REQUIREMENT_TYPE", "requirement")
				.putExtra("ITEM_ENTITY_ID", cached("getOpenRequirementList/Volunteer", rowOf("getOpenRequirementList/Volunteer", "commentCount", "0")).getString("requirementId"));
		ViewComments none = Robolectric.buildActivity(ViewComments.class, intent).setup().get();
		waitFor(() -> none.commentList.getAdapter() != null);
		// With no comments, an adapter is still set and the empty view is shown.
		assertEquals(View.VISIBLE, none.findViewById(R.id.emptyList).getVisibility());
	}

	@Test
	public void profilesShowTheirFieldsAndHideBlankOnes() throws Exception {
		saveLogin("1", "", "Pune", false);
		Wall wall = launch(Wall.class);
		list(wall, 3);
		// Tab 3 lists NGOs, and tapping one opens its profile directly.
		ViewProfile ngo = tap(wall, 3, rowOf("getNGOsByList", "name", "Bright Futures Foundation"), ViewProfile.class);
		assertEquals("Midday meals and night classes.", ngo.aboutView.getText().toString());
		assertEquals("4 Hill View Lane, Pune", ngo.addressView.getText().toString());
		// This NGO has no website, so its web field is hidden rather than shown blank.
		assertEquals(View.GONE, ngo.webUrlView.getVisibility());

		list(wall, 2);
		ViewDrive drive = tap(wall, 2, rowOf("getDrivesList", "organiserId", "2"), ViewDrive.class);
		// Tapping the organiser image on this login's own drive opens the enterprise's profile.
		// That profile shows web and email, shows the contact number and hides the blank address.
		drive.findViewById(R.id.organizerImage).performClick();
		ViewProfile owner = next(drive, ViewProfile.class);
		waitFor(() -> owner.nameView.getText().toString().equals("Sunrise Foods Pvt Ltd"));
		assertEquals("http://sunrisefoods.example.com", owner.webUrlView.getText().toString());
		assertEquals("csr@sunrisefoods.example.com", owner.emailView.getText().toString());
		assertEquals(View.GONE, owner.addressView.getVisibility());
		assertEquals(View.VISIBLE, owner.contactNumberView.getVisibility());
	}
}
