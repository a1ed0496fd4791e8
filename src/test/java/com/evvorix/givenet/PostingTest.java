/*
 * Tests the three post forms, AddSurplus, AddDrive and AddRequirement, in add and edit modes,
 * along with their validation and a server refusal. Posting is a menu item. save checks that the
 * form's window turns untouchable while the request runs, that the form then finishes, and that
 * touches come back. Edit mode is entered by starting a form with an item taken from the server's
 * own list reply. Results are confirmed by asking the server directly with server. Date fields are
 * driven through pick, which also reports the date the picker opened on.
 */
package com.evvorix.givenet;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** Adding and editing surplus items, drives and requirements. */
public class PostingTest extends GiveNetTestCase {

	/** Asks the stand-in server directly what the app's lists will be given. */
	static String server(String operation, String form) throws Exception {
		// The operation name is appended straight to server_url, so that string must already end
		// with the path separator.
		String url = RuntimeEnvironment.getApplication().getString(R.string.server_url) + operation;
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// With output enabled, HttpURLConnection sends a POST. getInputStream sends the body and
		// reads the whole reply as UTF-8. Callers pass an already encoded form body such as
		// "city=Pune".
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.getBytes(UTF_8));
		return new String(connection.getInputStream().readAllBytes(), UTF_8);
	}

	/**
	 * Reads the FLAG_NOT_TOUCHABLE bit of the window; save expects it set while a request runs and
	 * cleared afterwards.
	 */
	private static boolean blocked(Activity activity) {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0;
	}

	/** Taps a date field, chooses the date (month from 0) in the picker it opens and returns the picker's preset. */
	private static String pick(View field, int year, int month, int day) {
		field.performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		DatePicker picker = dialog.getDatePicker();
		// This is read before updateDate, so preset is the date the dialog opened on. The month is
		// shifted to count from 1: a picker on May reports 4 and gives "05".
		String preset = String.format("%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
		dialog.updateDate(year, month, day);
		// The positive button fires the form's date listener. Idling the looper then lets the
		// field's text change before the caller reads it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return preset;
	}

	/**
	 * The untouchable check runs straight after the click, before any reply, and again once the
	 * form is finishing. A form that leaves the flag set fails the last assert.
	 */
	private static void save(Activity form, int item) {
		shadowOf(form).clickMenuItem(item);
		assertTrue(blocked(form));
		waitFor(form::isFinishing);
		assertFalse(blocked(form));
	}

	private static <T extends Activity> T editing(Class<T> form, String listReply) throws Exception {
		// The first element of responseObject is taken as JSON text, the form the form reads from
		// ITEM_EDIT_ACTION.
		String item = new JSONObject(listReply).getJSONArray("responseObject").getString(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), form).putExtra("ITEM_EDIT_ACTION", item);
		// setup runs create, start and resume, so the form has already filled its fields from the
		// edit extra when it is returned.
		return Robolectric.buildActivity(form, intent).setup().get();
	}

	@Test
	public void surplusIsAddedFromWallThenEdited() throws Exception {
		saveLogin("1", "", "Pune", false);
		Wall wall = launch(Wall.class);
		wall.findViewById(R.id.addPost).performClick();
		AddSurplus add = next(wall, AddSurplus.class);
		add.titleInput.setText("Winter jackets");
		add.descriptionInput.setText("Five jackets, adult sizes.");
		// Position 3 is a real category; formsRefuseBlankFieldsBadNumbersAndPromptRows shows that
		// the starting prompt row is refused.
		add.categorySpinner.setSelection(3);
		save(add, R.id.addSurplus);
		assertEquals("Succesfully added!", ShadowToast.getTextOfLatestToast());

		// Edit mode takes the first of contributor 1's own surplus items, which the title check
		// expects to be the jackets just added.
		AddSurplus edit = editing(AddSurplus.class, server("getListOfMySurplusItems", "contributorId=1"));
		assertEquals("Winter jackets", edit.titleInput.getText().toString());
		edit.titleInput.setText("Winter jackets and caps");
		edit.categorySpinner.setSelection(3);
		save(edit, R.id.addSurplus);
		assertEquals("Succesfully updated!", ShadowToast.getTextOfLatestToast());
		String list = server("getListOfSurplusItems", "city=Pune");
		// The substring pins the title next to the unchanged description, so the edit replaced the
		// title and kept the rest. It depends on the server's key order and spacing.
		assertTrue(list.contains("\"Winter jackets and caps\", \"description\": \"Five jackets, adult sizes.\""));
	}

	@Test
	public void driveIsAddedFromWallWithThePickerThenEdited() throws Exception {
		saveLogin("2", "", "Pune", true);
		Wall wall = launch(Wall.class);
		// Tab 2 of Wall is the drives tab, where the add button opens AddDrive for this enterprise
		// login.
		wall.contentPager.setCurrentItem(2);
		wall.findViewById(R.id.addPost).performClick();
		AddDrive add = next(wall, AddDrive.class);
		assertEquals("Tap to select date", add.dateInput.getText().toString());
		// A new drive's picker opens on today, compared in the same yyyy-MM-dd form. Choosing
		// month index 4 and day 9 then fills the field with 2027-05-09.
		assertEquals(DateFormat.format("yyyy-MM-dd", new java.util.Date()).toString(), pick(add.dateInput, 2027, 4, 9));
		assertEquals("2027-05-09", add.dateInput.getText().toString());
		add.titleInput.setText("Toy drive");
		add.descriptionInput.setText("Toys in good repair.");
		add.venueInput.setText("Sunrise Foods office, Pune");
		add.timeInput.setText("10:00 AM");
		add.contactNameInput.setText("Vikram Shah");
		add.contactNumberInput.setText("9800000032");
		save(add, R.id.addDrive);
		assertTrue(server("getDrivesList", "city=Pune").contains("\"Toy drive\""));

		AddDrive edit = editing(AddDrive.class, server("getListOfMyDrives", "organiserId=2&userType=contributor"));
		// The edited drive's picker opens on its saved date, which shows the form parsed that date
		// back. Month index 5, day 1 then stores 2027-06-01, checked below.
		assertEquals("2027-05-09", pick(edit.dateInput, 2027, 5, 1));
		edit.titleInput.setText("Toy and book drive");
		save(edit, R.id.addDrive);
		assertEquals("Succesfully updated!", ShadowToast.getTextOfLatestToast());
		assertTrue(server("getDrivesList", "city=Pune")
				.contains("\"Toy and book drive\", \"description\": \"Toys in good repair.\", \"date\": \"2027-06-01\""));
	}

	@Test
	public void requirementIsAddedFromNgoWallWithStartThenEndDate() throws Exception {
		saveLogin("", "1", "Pune", false);
		NGOWall wall = launch(NGOWall.class);
		wall.findViewById(R.id.addPost).performClick();
		AddRequirement add = next(wall, AddRequirement.class);
		// The end date stays disabled until a start date is picked. The end picker then opens on
		// the start date, with that date as its minimum.
		assertFalse(add.endDateInput.isEnabled());
		pick(add.startDateInput, 2027, 4, 9);
		assertTrue(add.endDateInput.isEnabled());
		assertEquals("2027-05-09", pick(add.endDateInput, 2027, 5, 30));
		long min = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate();
		assertEquals("2027-05-09", DateFormat.format("yyyy-MM-dd", min).toString());
		assertEquals("2027-06-30", add.endDateInput.getText().toString());
		add.titleInput.setText("Volunteers to teach evening classes");
		add.descriptionInput.setText("Two evenings a week.");
		// Type position 2 must map to Volunteer, because the same title has to appear in the open
		// list queried with type=Volunteer.
		add.requirementTypeSpinner.setSelection(2);
		add.categorySpinner.setSelection(1);
		save(add, R.id.addRequirement);
		assertEquals("Succesfully added!", ShadowToast.getTextOfLatestToast());
		String title = "\"Volunteers to teach evening classes\"";
		assertTrue(server("getNGORequirements", "ngoId=1").contains(title));
		assertTrue(server("getOpenRequirementList", "city=Pune&type=Volunteer").contains(title));
	}

	@Test
	public void formsRefuseBlankFieldsBadNumbersAndPromptRows() {
		saveLogin("2", "", "Pune", true);
		// These forms are built directly rather than from a wall; the saved enterprise login above
		// still applies to them.
		AddSurplus surplus = Robolectric.buildActivity(AddSurplus.class).setup().get();
		// With nothing typed, the blank check answers first. After title and description are
		// filled, the next refusal comes from the type spinner, still on its prompt row.
		shadowOf(surplus).clickMenuItem(R.id.addSurplus);
		assertEquals("No field can be left blank!", ShadowToast.getTextOfLatestToast());
		surplus.titleInput.setText("Chairs");
		surplus.descriptionInput.setText("Four chairs.");
		shadowOf(surplus).clickMenuItem(R.id.addSurplus);
		assertEquals("Please select a valid item type", ShadowToast.getTextOfLatestToast());

		AddDrive drive = Robolectric.buildActivity(AddDrive.class).setup().get();
		// Every text field holds "x", so the toast shows the refusal comes from the phone number
		// rather than from the date left untapped.
		for (EditText field : new EditText[] { drive.titleInput, drive.descriptionInput,
				drive.venueInput, drive.contactNameInput, drive.contactNumberInput })
			field.setText("x");
		shadowOf(drive).clickMenuItem(R.id.addDrive);
		assertEquals("Invalid contact phone number!", ShadowToast.getTextOfLatestToast());

		AddRequirement requirement = Robolectric.buildActivity(AddRequirement.class).setup().get();
		requirement.titleInput.setText("Desks");
		requirement.descriptionInput.setText("Ten desks.");
		// A type is chosen but the category is left on its prompt row, which the combined message
		// refuses.
		requirement.requirementTypeSpinner.setSelection(1);
		shadowOf(requirement).clickMenuItem(R.id.addRequirement);
		assertEquals("Please select valid Requirement Type/Category dropdown value!", ShadowToast.getTextOfLatestToast());
		// No refused form finished, and the requirement form never blocked touches, so validation
		// refuses before anything is sent.
		assertFalse(surplus.isFinishing() || drive.isFinishing() || requirement.isFinishing() || blocked(requirement));
	}

	@Test
	public void driveTheServerRefusesStaysOpenAndTakesTouchesAgain() {
		saveLogin("", "1", "Pune", false);
		NGOWall wall = launch(NGOWall.class);
		// Tab 1 of NGOWall is drives, so this AddDrive is opened by an NGO.
		wall.viewPager.setCurrentItem(1);
		wall.findViewById(R.id.addPost).performClick();
		AddDrive add = next(wall, AddDrive.class);
		for (EditText field : new EditText[] { add.titleInput, add.descriptionInput,
				add.venueInput, add.contactNameInput })
			field.setText("x");
		add.contactNumberInput.setText("9800000031");
		// the date is left untapped, so the server refuses the drive
		shadowOf(add).clickMenuItem(R.id.addDrive);
		// Touches are blocked while the request runs and come back once the refusal is handled.
		// The form stays open so the entries can be corrected.
		assertTrue(blocked(add));
		waitFor(() -> !blocked(add));
		assertFalse(add.isFinishing());
	}
}
