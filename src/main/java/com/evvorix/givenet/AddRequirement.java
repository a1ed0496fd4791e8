/*
 * Lets a user create a requirement or open an existing one for editing, and posts new ones to a
 * server through a shared Volley queue. onCreate builds the form, logs an analytics screen view
 * and routes the two date fields to click listeners. It enters edit mode when the intent carries a
 * JSON item under ITEM_EDIT_ACTION. Submitting checks the text fields and both dropdowns, then
 * shows a spinner, blocks touches and calls submitNewRequirement. The request and its listeners
 * are all built with this activity.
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
import android.widget.Spinner;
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

public class AddRequirement extends ActionBarActivity
{
  Spinner categorySpinner;
  EditText descriptionInput;
  EditText endDateInput;
  /**
   * Set only in onCreate after an edit item loads; in edit mode submit still validates the form
   * but sends no request.
   */
  private boolean isEditMode;
  private JSONObject itemJson;
  Spinner requirementTypeSpinner;
  EditText startDateInput;
  ProgressBarCircularIndeterminate progressBar;
  EditText titleInput;
  private TextView titleView;
  /**
   * Package-visible date parts that this class never writes, so they read 0 unless other code in
   * the package sets them.
   */
  int year;
  int month;
  int day;

  /**
   * Fills the title, description and both dates from the intent's JSON. A missing key stops the
   * copy at that point and leaves the later inputs empty. Neither spinner is restored from the
   * item.
   */
  private void loadEditItem()
  {
    AppPreferences.getInstance().load(this);
    try
    {
      this.itemJson = new JSONObject(getIntent().getExtras().getString("ITEM_EDIT_ACTION"));
      this.titleInput.setText(this.itemJson.getString("title"));
      this.descriptionInput.setText(this.itemJson.getString("description"));
      this.startDateInput.setText(this.itemJson.getString("startDate"));
      this.endDateInput.setText(this.itemJson.getString("endDate"));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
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
    setContentView(R.layout.activity_add_requirement);
    this.progressBar = ((ProgressBarCircularIndeterminate)findViewById(R.id.progressBarCircularIndeterminate));
    Tracker tracker = ((GiveNetApplication)getApplicationContext()).getTracker(TrackerId.APP_TRACKER);
    tracker.setScreenName("Add Requirement");
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4081")));
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    View view = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_home_actionbar_layout, null);
    this.titleView = ((TextView)view.findViewById(R.id.actionBarTitle));
    this.titleView.setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
    this.titleView.setText("Add Requirement");
    getSupportActionBar().setCustomView(view);
    this.titleInput = ((EditText)findViewById(R.id.title));
    this.descriptionInput = ((EditText)findViewById(R.id.description));
    this.startDateInput = ((EditText)findViewById(R.id.startDate));
    this.endDateInput = ((EditText)findViewById(R.id.endDate));
    this.requirementTypeSpinner = ((Spinner)findViewById(R.id.requirementTypeSelect));
    this.categorySpinner = ((Spinner)findViewById(R.id.category));
    // multi-line text with sentence capitalisation and auto-correct
    this.descriptionInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
    this.descriptionInput.setSingleLine(false);
    // Both date fields refuse focus, so their text can come only from what the date click
    // listeners do on a tap.
    this.startDateInput.setFocusable(false);
    this.startDateInput.setClickable(true);
    this.endDateInput.setFocusable(false);
    this.endDateInput.setClickable(true);
    // The start date text is forced to black. The end date starts disabled, so tapping it does
    // nothing until something enables it.
    this.startDateInput.setTextColor(getResources().getColor(android.R.color.black));
    this.endDateInput.setEnabled(false);
    this.startDateInput.setOnClickListener(new StartDateClickListener(this));
    this.endDateInput.setOnClickListener(new EndDateClickListener(this));
    // Edit mode needs extras that hold a non-empty ITEM_EDIT_ACTION string; with no extras the
    // form stays in create mode.
    if ((getIntent().getExtras() != null) && (getIntent().getExtras().getString("ITEM_EDIT_ACTION").length() > 0))
    {
      loadEditItem();
      this.isEditMode = true;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.add_requirement, menu);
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
      case R.id.addRequirement:
        // All four text fields must be non-empty; whitespace counts as content, so a title of " "
        // passes.
        if (!this.titleInput.getText().toString().equals("")
            && !this.descriptionInput.getText().toString().equals("")
            && !this.startDateInput.getText().toString().equals("")
            && !this.endDateInput.getText().toString().equals(""))
        {
          // Position 0 of each spinner counts as no choice, so both must be past it; for example,
          // category 2 with type 0 still fails.
          if ((this.categorySpinner.getSelectedItemPosition() != 0) && (this.requirementTypeSpinner.getSelectedItemPosition() != 0))
          {
            // editing sends no request, so it shows no progress and blocks nothing
            if (!this.isEditMode && !this.progressBar.isShown())
            {
              this.progressBar.setVisibility(View.VISIBLE);
              // block touches while the request runs
              getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            if (!this.isEditMode)
            {
              UiUtils.hideKeyboard(this);
              submitNewRequirement();
            }
            break;
          }
          UiUtils.showToast(this, "Please select valid Requirement Type/Category dropdown value!");
          break;
        }
        UiUtils.showToast(this, "No field can be left blank!");
        break;
      default:
        break;
    }
    // Every branch ends here and returns the superclass result.
    return super.onOptionsItemSelected(item);
  }

  protected void submitNewRequirement()
  {
    // Requests go onto a queue shared through CacheManager, so the reply arrives later on the
    // listeners rather than in this method.
    RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
    AddRequirementRequest request = new AddRequirementRequest(this, Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/addRequirementForType", new AddRequirementResponseListener(this), new AddRequirementErrorListener(this));
    // When offline, the request that was built is dropped, and the spinner and touch block are
    // undone so the form works again before the toast appears.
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
