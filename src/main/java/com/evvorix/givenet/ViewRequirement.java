/*
 * Shows one open requirement, picked by index out of the cached list response for its requirement
 * type, then reports a view to the server. onCreate sets up analytics, views, fonts and a custom
 * action bar, reads the type and index from the intent, and calls loadRequirement. loadRequirement
 * reads the Volley cache only and issues no list fetch. After filling the views it calls
 * incrementViewCount; addComment and showCommentDialog post a new comment, and updateList makes
 * the comments label clickable. All requests go through the shared queue from CacheManager and
 * take this activity for their listeners.
 */
package com.evvorix.givenet;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.Request.Method;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.CircleTransform;
import com.evvorix.givenet.common.TrackerId;
import com.evvorix.givenet.common.TypefaceCache;
import com.evvorix.givenet.common.UiUtils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class ViewRequirement extends ActionBarActivity {
	private TextView actionBarTitle, titleView, descriptionView,
			descriptionLabel, dateLabel, datesView, remarksLabel, viewsView, dateView, ngoNameView;
	TextView commentsView;
	private ImageView ngoIconView, commentIconView, typeIconView;
	/**
	 * Position of the requirement inside the cached JSON array, taken from ITEM_INDEX_KEY; an
	 * out-of-range value makes getJSONObject throw, leaving the screen unfilled.
	 */
	int itemIndex;
	JSONArray requirements;
	/**
	 * requirementId and ngoId are filled by loadRequirement; cacheKey is the list URL used as the
	 * cache lookup key.
	 */
	String addCommentUrl, requirementId, ngoId, cacheKey;
	ProgressBarCircularIndeterminate progressBar; 
	private String requirementType;

	/**
	 * Converts yyyy-MM-dd into d MMM, yyyy in the US locale, so a day of 07 prints as 7 and the
	 * month as its three-letter name; a string that fails to parse is returned unchanged.
	 */
	private String formatDate(String dateStartString) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Date d = null;
		try {
			d = format.parse(dateStartString);
		} catch (ParseException e) {
			e.printStackTrace();
			return dateStartString;
		}
		format = new SimpleDateFormat("d MMM, yyyy", Locale.US);
		dateStartString = format.format(d);
		return dateStartString;
	}

	final void loadRequirement() {
		AppPreferences.getInstance().load(this);
		RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
		// The key is assigned inside the call and is the list URL plus the type, so only a list
		// already fetched for the same type can be shown. With no entry the views stay as laid out
		// and no view count is sent.
		Cache.Entry entry = queue.getCache()
				.get(cacheKey = "http://203.0.113.10:8080/GiveNet/rest/service/getOpenRequirementList/"+requirementType);
		if (entry != null && entry.data != null && !entry.data.toString().isEmpty()) {
			String requirementsString = new String(entry.data);
			try {
				requirements = new JSONArray(requirementsString);
				viewsView.setText(requirements.getJSONObject(itemIndex)
						.getString("viewCount")+" views");
				dateView.setText(requirements.getJSONObject(itemIndex).getString(
						"postedOn"));
				descriptionView.setText(requirements.getJSONObject(itemIndex)
						.getString("description"));
				titleView.setText(requirements.getJSONObject(itemIndex)
						.getString("title"));
				// Start and end dates are each reformatted, then joined with " to ".
				datesView.setText(formatDate(requirements.getJSONObject(
						itemIndex).getString("startDate"))
						+ " to "
						+ formatDate(requirements.getJSONObject(itemIndex)
								.getString("endDate")));
				commentsView.setText(requirements.getJSONObject(itemIndex).getString("commentCount")+" comments");
				ngoNameView.setText(requirements.getJSONObject(itemIndex).getString("ngoName"));
				// Drops the last two characters of the image URL and appends 60, which string
				// concatenation turns into text; for example "pic?s=48" becomes "pic?s=60".
				String split = requirements.getJSONObject(itemIndex).getString("profileImageURL").substring(0, requirements.getJSONObject(itemIndex).getString("profileImageURL").length()-2);
				split = split+60;
				Picasso.with(this).load(split).placeholder(R.drawable.default_profile).error(R.drawable.default_profile).transform(new CircleTransform()).into(ngoIconView);
				requirementId = requirements.getJSONObject(itemIndex).getString("requirementId");
				ngoId = requirements.getJSONObject(itemIndex).getString("ngoId");
				// The category picks the type icon; a value outside these six leaves whatever icon
				// the layout sets.
				if(requirements.getJSONObject(itemIndex).getString("category").equals("Books"))
					typeIconView.setImageResource(R.drawable.ic_books);
				else if(requirements.getJSONObject(itemIndex).getString("category").equals("Electronics"))
					typeIconView.setImageResource(R.drawable.ic_electricity);
				else if(requirements.getJSONObject(itemIndex).getString("category").equals("Clothes"))
					typeIconView.setImageResource(R.drawable.ic_clothes);
				else if(requirements.getJSONObject(itemIndex).getString("category").equals("Medical"))
					typeIconView.setImageResource(R.drawable.ic_medicine);
				else if(requirements.getJSONObject(itemIndex).getString("category").equals("Foods"))
					typeIconView.setImageResource(R.drawable.ic_food);
				else if(requirements.getJSONObject(itemIndex).getString("category").equals("Furniture"))
					typeIconView.setImageResource(R.drawable.ic_furniture);
				// commentCount is parsed as an int, and only a positive count underlines the label
				// and makes it open the comments.
				if(Integer.parseInt(requirements.getJSONObject(itemIndex).getString("commentCount"))>0)
				{
					commentsView.setPaintFlags(commentsView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					commentsView.setOnClickListener(new ViewRequirementCommentsClickListener(ViewRequirement.this));
				}
				// Sent only after every field above was read, so a JSONException anywhere earlier
				// also skips the view count.
				incrementViewCount();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows the progress bar and posts commentText through the shared queue; when offline the
	 * request is discarded, the bar is hidden and a toast is shown.
	 */
	protected void addComment(String commentText) {
		progressBar.setVisibility(View.VISIBLE);
		addCommentUrl = "http://203.0.113.10:8080/GiveNet/rest/service/addComment";
		RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
		ViewRequirementCommentRequest jsonObjectRequest = new ViewRequirementCommentRequest(
				ViewRequirement.this,
				Method.POST, 
				addCommentUrl, 
				new ViewRequirementCommentCountListener(this), 
				new ViewRequirementErrorListener(this),
				commentText);
		if(UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext()))
		{
			queue.add(jsonObjectRequest);
		}
		else
		{
			if(progressBar!=null && progressBar.isShown())
				progressBar.setVisibility(View.GONE);
			UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
		}
	}

	/**
	 * Posts the view count without touching the progress bar, so the offline branch only shows a
	 * toast; errors go to ViewRequirementSilentErrorListener.
	 */
	protected void incrementViewCount() {
		RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
		ViewRequirementDetailsRequest jsonObjectRequest = new ViewRequirementDetailsRequest(
				ViewRequirement.this,
				Method.POST, 
				"http://203.0.113.10:8080/GiveNet/rest/service/requirementViewCount", 
				new ViewRequirementCommentResponseListener(this), 
				new ViewRequirementSilentErrorListener(this));
		if(UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext()))
		{
			queue.add(jsonObjectRequest);
		}
		else
		{
			UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
		}

	}
	/**
	 * Repeats the positive-count branch of loadRequirement so the comments label can become
	 * clickable without reloading the screen.
	 */
	void updateList() {
		commentsView.setPaintFlags(commentsView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		commentsView.setOnClickListener(new ViewRequirementCommentsClickListener(this));
	}

	/**
	 * Builds a non-cancelable dialog from comment_dialog_layout; OK passes the EditText to
	 * ViewRequirementCommentDialogListener, and Cancel goes to
	 * ViewRequirementCancelDialogListener.
	 */
	public void showCommentDialog()
	{
		// The layout is inflated with the application context and no parent, while the dialog
		// builder itself uses this activity.
		LayoutInflater li = LayoutInflater.from(GiveNetApplication.getAppContext());
		View promptsView = li.inflate(R.layout.comment_dialog_layout, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder
		.setTitle("Add comment");
		final EditText commentInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
		alertDialogBuilder
		.setCancelable(false)
		.setPositiveButton("OK", new ViewRequirementCommentDialogListener(this,commentInput))
		.setNegativeButton("Cancel", new ViewRequirementCancelDialogListener(this));

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_requirement);
		// Records a screen view on the app tracker each time the activity is created.
		Tracker tracker = ((GiveNetApplication) getApplicationContext()).getTracker(
				TrackerId.APP_TRACKER);		
		tracker.setScreenName("View Requirement");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		progressBar = (ProgressBarCircularIndeterminate)findViewById(R.id.progressBarCircularIndeterminate);
		// The type must be read before loadRequirement, since it forms part of the cache key.
		requirementType = getIntent().getExtras().getString("ITEM_REQUIREMENT_TYPE");
		titleView = (TextView)findViewById(R.id.requirementTitle);
		descriptionView = (TextView)findViewById(R.id.requirementDescription);
		viewsView = (TextView)findViewById(R.id.views);
		dateView = (TextView)findViewById(R.id.date);
		ngoNameView = (TextView)findViewById(R.id.ngoName);
		ngoIconView = (ImageView)findViewById(R.id.ngoIcon);
		commentIconView = (ImageView)findViewById(R.id.comment);
		descriptionLabel = (TextView)findViewById(R.id.requirementDescriptionText);
		dateLabel = (TextView)findViewById(R.id.dateText);
		datesView = (TextView)findViewById(R.id.requirementDates);
		remarksLabel = (TextView)findViewById(R.id.remarksText);
		commentsView = (TextView)findViewById(R.id.comments);
		typeIconView = (ImageView)findViewById(R.id.typeIcon);

		titleView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Medium"));
		descriptionView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		viewsView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		dateView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		ngoNameView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		
		descriptionLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		dateLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		datesView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		remarksLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		commentsView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#FF4081")));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar()
		.setDisplayShowCustomEnabled(true);

		// Custom action bar
		getSupportActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		// The custom title view is set after the icon is made a transparent drawable, so the
		// custom title carries the bar's text.
		LayoutInflater inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.custom_home_actionbar_layout, null);
		actionBarTitle = (TextView) v.findViewById(R.id.actionBarTitle);
		actionBarTitle.setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
		actionBarTitle.setText("View requirement");
		getSupportActionBar().setCustomView(v);

		commentIconView.setOnClickListener(new ViewRequirementRefreshListener(this));
		Bundle extras = getIntent().getExtras();
		itemIndex = extras.getInt("ITEM_INDEX_KEY");
		loadRequirement();
		// These listeners are attached after loadRequirement and both receive this activity, on
		// which ngoId is set once the load succeeded.
		ngoNameView.setOnClickListener(new RequirementOwnerProfileClickListener(this));
		ngoIconView.setOnClickListener(new RequirementPosterProfileClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// Up navigation just finishes the activity, returning to whichever screen started it;
		// control still falls through to the superclass call.
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
