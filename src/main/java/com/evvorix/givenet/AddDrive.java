/*
 * Lets a user create a drive or edit an existing one, then posts it to a server through a shared
 * Volley queue. onCreate builds the form and records an analytics screen view. It switches to edit
 * mode when the intent carries a JSON item under ITEM_EDIT_ACTION, and then fills the fields from
 * that item. The submit item validates the fields, shows a spinner while blocking touches, and
 * calls submitNewDrive or updateDrive. Each request and listener is built with this activity, and
 * hideLoading undoes the spinner and the touch block.
 */
package com.evvorix.givenet;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.android.volley.RequestQueue;
import com.android.volley.Request.Method;
import android.support.v7.app.ActionBarActivity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.text.InputType;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.TrackerId;
import com.evvorix.givenet.common.TypefaceCache;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDrive extends ActionBarActivity
{
  /**
   * Server id of the drive being edited, set only by loadEditItem; it stays null for a new drive.
   */
  String driveId;
  EditText contactNameInput;
  EditText contactNumberInput;
  EditText dateInput;
  EditText descriptionInput;
  EditText timeInput;
  EditText titleInput;
  private TextView titleView;
  EditText venueInput;
  ProgressBarCircularIndeterminate progressBar;
  /**
   * The parsed edit item, kept after loading; null in create mode.
   */
  private JSONObject itemJson;
  /**
   * Package-visible date parts that this class never writes, so they read 0 unless other code in
   * the package sets them.
   */
  int year;
  int month;
  int day;
  /**
   * False by default and set only in onCreate after an edit item loads; on submit it picks
   * updateDrive over submitNewDrive.
   */
  private boolean isEditMode;

  /**
   * Parses the intent's JSON and copies it field by field into the inputs. getString throws on the
   * first missing key, so later inputs stay empty and driveId may stay null.
   */
  private void loadEditItem()
  {
    AppPreferences.getInstance().load(this);
    try
    {
      this.itemJson = new JSONObject(getIntent().getExtras().getString("ITEM_EDIT_ACTION"));
      this.titleInput.setText(this.itemJson.getString("title"));
      this.descriptionInput.setText(this.itemJson.getString("description"));
      this.venueInput.setText(this.itemJson.getString("venue"));
      this.timeInput.setText(this.itemJson.getString("time"));
      this.dateInput.setText(this.itemJson.getString("date"));
      this.contactNameInput.setText(this.itemJson.getString("contactName"));
      this.driveId = this.itemJson.getString("driveId");
      this.contactNumberInput.setText(this.itemJson.getString("contactNumber"));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Reverses what submit sets up; the flag must be cleared, or the window keeps ignoring every
   * touch.
   */
  void hideLoading()
  {
    this.progressBar.setVisibility(View.GONE);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
  }

  void hideKeyboard()
  {
    UiUtils.hideKeyboard(this);
  }

  final void debugLog()
  {
    System.out.println("abc");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_drive);
    this.progressBar = ((ProgressBarCircularIndeterminate)findViewById(R.id.progressBarCircularIndeterminate));
    Tracker tracker = ((GiveNetApplication)getApplicationContext()).getTracker(TrackerId.APP_TRACKER);
    tracker.setScreenName("Add Drive");
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4081")));
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    View view = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_home_actionbar_layout, null);
    this.titleView = ((TextView)view.findViewById(R.id.actionBarTitle));
    this.titleView.setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
    this.titleView.setText("Add Drive");
    getSupportActionBar().setCustomView(view);
    this.titleInput = ((EditText)findViewById(R.id.title));
    this.descriptionInput = ((EditText)findViewById(R.id.description));
    this.venueInput = ((EditText)findViewById(R.id.driveVenue));
    this.timeInput = ((EditText)findViewById(R.id.driveTime));
    this.dateInput = ((EditText)findViewById(R.id.driveDate));
    this.contactNameInput = ((EditText)findViewById(R.id.driveContactName));
    this.contactNumberInput = ((EditText)findViewById(R.id.driveContactNumber));
    this.venueInput = ((EditText)findViewById(R.id.driveVenue));
    // multi-line text with sentence capitalisation and auto-correct
    this.descriptionInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
    this.descriptionInput.setSingleLine(false);
    // The date field never takes keyboard focus, so its text can't be typed and a tap goes to
    // DriveDateClickListener instead.
    this.dateInput.setFocusable(false);
    this.dateInput.setClickable(true);
    this.dateInput.setOnClickListener(new DriveDateClickListener(this));
    // Edit mode needs extras that hold a non-empty ITEM_EDIT_ACTION string; with no extras at all
    // the form stays in create mode.
    if ((getIntent().getExtras() != null) && (getIntent().getExtras().getString("ITEM_EDIT_ACTION").length() > 0))
    {
      loadEditItem();
      this.isEditMode = true;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.add_drive, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      case android.R.id.home:
        finish();
        break;
      case R.id.addDrive:
        // Six fields must be non-empty, but the time field is not checked, so it may be blank.
        // Whitespace counts as content, so a title of " " passes.
        if (!this.titleInput.getText().toString().equals("")
            && !this.descriptionInput.getText().toString().equals("")
            && !this.dateInput.getText().toString().equals("")
            && !this.venueInput.getText().toString().equals("")
            && !this.contactNameInput.getText().toString().equals("")
            && !this.contactNumberInput.getText().toString().equals(""))
        {
          // The number is checked only after every field is filled, so a blank form gets the
          // blank-field toast first.
          if (!UiUtils.isValidPhoneNumber(this.contactNumberInput.getText().toString()))
          {
            UiUtils.showToast(this, "Invalid contact phone number!");
            break;
          }
          // Guarded so that a repeat tap while a request runs does not show the spinner and set
          // the flag again.
          if (!this.progressBar.isShown())
          {
            this.progressBar.setVisibility(View.VISIBLE);
            // block touches while the request runs
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
          }
          if (!this.isEditMode)
          {
            // The keyboard is hidden only when adding; an update leaves it as it is.
            UiUtils.hideKeyboard(this);
            submitNewDrive();
          }
          else
          {
            updateDrive();
          }
          break;
        }
        UiUtils.showToast(this, "No field can be left blank!");
        break;
      default:
        break;
    }
    // Every branch falls through to here and returns the superclass result.
    return super.onOptionsItemSelected(item);
  }

  protected void submitNewDrive()
  {
    // The queue comes from the shared CacheManager instance, so the request outlives this method
    // and its reply arrives later on the listeners.
    RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
    AddDriveRequest request = new AddDriveRequest(this, Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/addDrive", new AddDriveResponseListener(this), new AddDriveErrorListener(this));
    // The network check comes after the request is built. When offline, the request is dropped,
    // the spinner is hidden and touches are restored, so the form can be used again.
    if (UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext()))
    {
      queue.add(request);
      return;
    }
    if ((this.progressBar != null) && (this.progressBar.isShown()))
    {
      this.progressBar.setVisibility(View.GONE);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
  }

  /**
   * Follows the same flow as submitNewDrive, with only the request type, endpoint and listener
   * classes changed.
   */
  protected void updateDrive()
  {
    RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
    UpdateDriveRequest request = new UpdateDriveRequest(this, Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/updateDrive", new UpdateDriveResponseListener(this), new UpdateDriveErrorListener(this));
    if (UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext()))
    {
      queue.add(request);
      return;
    }
    if ((this.progressBar != null) && (this.progressBar.isShown()))
    {
      this.progressBar.setVisibility(View.GONE);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
  }
}
