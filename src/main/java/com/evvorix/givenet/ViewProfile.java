/*
 * Shows a poster's profile. onCreate wires up the text views and fonts, then takes one of two
 * paths. If the intent carries a JSON string, it fills the views from it directly; otherwise it
 * stores the user id and type and calls loadProfile. loadProfile shows the progress bar and queues
 * a POST through the shared Volley queue, handing this activity to the request and to its response
 * and error listeners. With no network it hides the bar and shows a toast instead. Any optional
 * field with a blank value is hidden rather than left empty.
 */
package com.evvorix.givenet;

import com.android.volley.RequestQueue;
import com.android.volley.Request.Method;
import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.CircleTransform;
import com.evvorix.givenet.common.TypefaceCache;
import com.evvorix.givenet.common.UiUtils;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewProfile extends Activity {
	ImageView iconImage;
	TextView nameView, aboutView, contactNumberView, webUrlView, emailView, addressView;
	String userId, userType;
	ProgressBarCircularIndeterminate progressBar;
	/**
	 * Holds the profile parsed from the intent extra; it is only set on the intent path through
	 * onCreate.
	 */
	private JSONObject profileJson;
	/**
	 * The progress bar is made visible before the request is queued; when offline the request
	 * object is still built but dropped, and the bar is hidden again here.
	 */
	protected void loadProfile() {
		progressBar.setVisibility(View.VISIBLE);
		RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
		ProfileRequest jsonObjectRequest = new ProfileRequest(
				ViewProfile.this,
				Method.POST, 
				"http://203.0.113.10:8080/GiveNet/rest/service/getPostedByProfile", 
				new ProfileResponseListener(this), 
				new ProfileErrorListener(this));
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_profile);
		progressBar = (ProgressBarCircularIndeterminate)findViewById(R.id.progressBarCircularIndeterminate);
		nameView = (TextView) findViewById(R.id.name);
		aboutView = (TextView) findViewById(R.id.about);
		iconImage = (ImageView) findViewById(R.id.icon);
		contactNumberView = (TextView) findViewById(R.id.contactNumber);
		webUrlView = (TextView) findViewById(R.id.webURL);
		emailView = (TextView) findViewById(R.id.email);
		addressView = (TextView) findViewById(R.id.address);
		nameView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Medium"));
		aboutView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		contactNumberView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		emailView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		webUrlView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		addressView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
		Bundle extras = getIntent().getExtras();
		// A profile already in the intent is shown without any network call; the return after the
		// try skips loadProfile on this path.
		if(extras.getString("NGO_OBJECT_KEY")!=null)
		{
			try {
				profileJson = new JSONObject(extras.getString("NGO_OBJECT_KEY"));
				nameView.setText(profileJson.getString("name"));
				Picasso.with(this).load(profileJson.getString("profileImageURL")).placeholder(R.drawable.default_profile).error(R.drawable.default_profile).transform(new CircleTransform()).into(iconImage);
				if(profileJson.getString("about").trim().equals(""))
					aboutView.setVisibility(View.GONE);
				else
					aboutView.setText(profileJson.getString("about"));
				if(profileJson.getString("webURL").trim().equals(""))
					webUrlView.setVisibility(View.GONE);
				else
				{
					webUrlView.setText(profileJson.getString("webURL"));
					Linkify.addLinks(webUrlView, Linkify.WEB_URLS);
				}
				// Address alone is checked for JSON null and for the literal text "null" before
				// the blank test, so either form hides the view instead of printing the word.
				if(profileJson.isNull("address") || profileJson.get("address").equals("null") || profileJson.getString("address").trim().equals(""))
					addressView.setVisibility(View.GONE);
				else
					addressView.setText(profileJson.getString("address"));
				if(profileJson.getString("contactNumber").trim().equals(""))
					contactNumberView.setVisibility(View.GONE);
				else
				{
					// Linkify turns the number into a tappable phone link; the web and email
					// fields get their links the same way.
					contactNumberView.setText(profileJson.getString("contactNumber"));
		            Linkify.addLinks(contactNumberView, Linkify.PHONE_NUMBERS);
				}
				if(profileJson.getString("emailId").trim().equals(""))
					emailView.setVisibility(View.GONE);
				else
				{
					emailView.setText(profileJson.getString("emailId"));
		            Linkify.addLinks(emailView, Linkify.EMAIL_ADDRESSES);
				}
			} catch (JSONException e) {
				// A missing key or bad JSON stops filling at that point; views already set keep
				// their values and the rest stay as the layout defines them.
				e.printStackTrace();
			}
			return;
		}
		// Stored on the activity before loadProfile runs, which passes this activity into the
		// request it builds.
		userId = extras.getString("USER_ID");
		userType = extras.getString("USER_TYPE");
		loadProfile();
	}
}
