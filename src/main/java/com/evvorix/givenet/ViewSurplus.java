/*
 * Shows the details of one surplus item, picked by its position from a surplus list already held
 * in the Volley cache; no request is made here to fetch the item. onCreate binds the views and
 * reads the index, then one of two load methods parses the cached JSON array and fills the views.
 * Those methods also keep the item's ids in fields for later use. Comments are added through a
 * dialog that posts to the server. The options menu can pass the current item to AddSurplus for
 * editing.
 */
package com.evvorix.givenet;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.ActionBarActivity;
import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.Request.Method;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.CircleTransform;
import com.evvorix.givenet.common.TrackerId;
import com.evvorix.givenet.common.TypefaceCache;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class ViewSurplus extends ActionBarActivity {
	
	private TextView titleText;
	private TextView descriptionText;
	private TextView descriptionLabel;
	private TextView viewsText;
	TextView commentsText;
	
	private TextView dateText;
	private TextView contributorNameText;
	
	private ImageView contributorIcon;
	private ImageView commentIcon;
	private ImageView typeIcon;
		
	//Action bar add item
    private TextView actionBarTitle;

    private String requirementType;
    /**
     * Position of the shown item within surplusItems, read from the launching intent's
     * ITEM_INDEX_KEY extra.
     */
    int itemIndex;
    /**
     * Stays null until a load method finds and parses the cached list; the edit menu action checks
     * for this.
     */
    JSONArray surplusItems;
    ProgressBarCircularIndeterminate progressBar;

    /**
     * Records which cached list filled this screen; onCreate sets it after the matching load
     * method has run.
     */
    String surplusUrl;
    String contributorId;
    /**
     * Together with contributorId, copied from the shown item's JSON by the load methods.
     */
    String extraId;
    
	/**
	 * Fills the screen from the cached general surplus list. With no cache entry, or an empty one,
	 * nothing is parsed, no view-count request is sent, and the views keep their layout contents.
	 */
	final void loadSurplusItems() {

		AppPreferences.getInstance().load(this);
		RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
		Cache.Entry item = queue.getCache().get("http://203.0.113.10:8080/GiveNet/rest/service/getListOfSurplusItems");

		if(item != null && item.data != null && item.data.length > 0) {
			// new String(byte[]) decodes the cached bytes with the platform default charset.
			String response = new String(item.data);
			// Parse data
			try {
				surplusItems = new JSONArray(response);
				// getJSONObject throws JSONException when itemIndex is outside the array. The
				// catch below then keeps whatever fields were already set and skips the rest,
				// including the view-count update.
				viewsText.setText(surplusItems.getJSONObject(itemIndex).getString("viewCount") + " views");	
				dateText.setText(surplusItems.getJSONObject(itemIndex).getString("postedOn"));
				descriptionText.setText(surplusItems.getJSONObject(itemIndex).getString("description"));
				titleText.setText(surplusItems.getJSONObject(itemIndex).getString("title"));

				commentsText.setText(surplusItems.getJSONObject(itemIndex).getString("commentCount") + " comments");

				contributorNameText.setText(surplusItems.getJSONObject(itemIndex).getString("contributorName"));

				// Drops the last two characters of profileImageURL and appends 60, e.g. "img?s=48"
				// becomes "img?s=60".
				String url = surplusItems.getJSONObject(itemIndex).getString("profileImageURL").substring(0, surplusItems.getJSONObject(itemIndex).getString("profileImageURL").length() - 2) + "60";
				// Picasso loads asynchronously. The default profile drawable shows while the image
				// loads and if it fails, and CircleTransform is applied before display.
				Picasso.with(this).load(url).placeholder(R.drawable.default_profile).error(R.drawable.default_profile).transform(new CircleTransform()).into(contributorIcon);
				
				extraId = surplusItems.getJSONObject(itemIndex).getString("extraId");
				contributorId = surplusItems.getJSONObject(itemIndex).getString("contributorId");
				
				// Exact, case-sensitive matches; a category not listed leaves typeIcon showing
				// whatever image it already had.
				if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Books")) {
					typeIcon.setImageResource(R.drawable.ic_books);									
				} else if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Electronics")) {
					typeIcon.setImageResource(R.drawable.ic_electricity);
				} else if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Clothes")) {
					typeIcon.setImageResource(R.drawable.ic_clothes);
				} else if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Medical")) {
					typeIcon.setImageResource(R.drawable.ic_medicine);
				} else if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Foods")) {
					typeIcon.setImageResource(R.drawable.ic_food);
				} else if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Furniture")) {
					typeIcon.setImageResource(R.drawable.ic_furniture);
				}
				
				// Only a positive count underlines the text and makes it open the comments. With
				// zero comments the text stays plain and unclickable.
				if(Integer.parseInt(surplusItems.getJSONObject(itemIndex).getString("commentCount")) > 0) {
					commentsText.setPaintFlags(commentsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					commentsText.setOnClickListener(new ViewCommentsClickListener(this));
				}
				
				// Reached only after every field above parsed, so a failed parse sends no
				// view-count update.
				updateViewCount();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Same steps as loadSurplusItems, but reads the cached list of the user's own surplus items.
	 * It wires MySurplusCommentsClickListener to the comment count and never calls
	 * updateViewCount.
	 */
	private void loadMySurplusItems() {
		
		AppPreferences.getInstance().load(this);
		RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
		Cache.Entry item = queue.getCache().get("http://203.0.113.10:8080/GiveNet/rest/service/getListOfMySurplusItems");

		if(item != null && item.data != null && item.data.length > 0) {
			String response = new String(item.data);
			// Parse data
			try {
				surplusItems = new JSONArray(response);
				viewsText.setText(surplusItems.getJSONObject(itemIndex).getString("viewCount") + " views");	
				dateText.setText(surplusItems.getJSONObject(itemIndex).getString("postedOn"));
				descriptionText.setText(surplusItems.getJSONObject(itemIndex).getString("description"));
				titleText.setText(surplusItems.getJSONObject(itemIndex).getString("title"));

				commentsText.setText(surplusItems.getJSONObject(itemIndex).getString("commentCount") + " comments");

				contributorNameText.setText(surplusItems.getJSONObject(itemIndex).getString("contributorName"));

				String url = surplusItems.getJSONObject(itemIndex).getString("profileImageURL").substring(0, surplusItems.getJSONObject(itemIndex).getString("profileImageURL").length() - 2) + "60";
				Picasso.with(this).load(url).placeholder(R.drawable.default_profile).error(R.drawable.default_profile).transform(new CircleTransform()).into(contributorIcon);
				
				extraId = surplusItems.getJSONObject(itemIndex).getString("extraId");
				contributorId = surplusItems.getJSONObject(itemIndex).getString("contributorId");
				
				if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Books")) {
					typeIcon.setImageResource(R.drawable.ic_books);									
				} else if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Electronics")) {
					typeIcon.setImageResource(R.drawable.ic_electricity);
				} else if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Clothes")) {
					typeIcon.setImageResource(R.drawable.ic_clothes);
				} else if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Medical")) {
					typeIcon.setImageResource(R.drawable.ic_medicine);
				} else if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Foods")) {
					typeIcon.setImageResource(R.drawable.ic_food);
				} else if(surplusItems.getJSONObject(itemIndex).getString("category").equals("Furniture")) {
					typeIcon.setImageResource(R.drawable.ic_furniture);
				}
				
				if(Integer.parseInt(surplusItems.getJSONObject(itemIndex).getString("commentCount")) > 0) {
					commentsText.setPaintFlags(commentsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					commentsText.setOnClickListener(new MySurplusCommentsClickListener(this));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}		
	}
		
	/**
	 * Posts a comment on the shown item. The spinner appears before the connectivity check.
	 * Offline it is hidden again and a toast asks for a connection; online it stays visible when
	 * this method returns.
	 */
	protected void addComment(String comment) {
		
		progressBar.setVisibility(View.VISIBLE);
		RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
		
		// The request is built even when offline, but it is queued only when the network check
		// passes.
		PostCommentRequest request = new PostCommentRequest(this, Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/addComment", new CommentCountListener(this), new CommentErrorListener(this), comment);

		if(UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext())) {
			queue.add(request);			
		} else {
			if(progressBar != null) {
				if(progressBar.isShown()) {
					progressBar.setVisibility(View.GONE);	
				}
			}
			UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
		}
	}
	
	protected void updateViewCount() {

		RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
		// Offline, a toast is shown and the count is not sent; unlike addComment, there is no
		// spinner to reset.
		ExtraDetailRequest request = new ExtraDetailRequest(this, Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/surplusViewCount", new ErrorCodeResponseListener(this), new EmptyErrorListener(this));

		if(UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext())) {
			queue.add(request);
		} else {
			UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
		}
	}
	
	/**
	 * Always underlines the comment count and makes it open the comments. loadSurplusItems sets
	 * this same state only when the count is positive.
	 */
	void refreshView() {
		commentsText.setPaintFlags(commentsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		commentsText.setOnClickListener(new ViewCommentsClickListener(this));
	}

	/**
	 * Builds the add-comment prompt from comment_dialog_layout. The dialog's EditText is passed to
	 * the OK listener together with this activity.
	 */
	public void showCommentDialog() {
		
		LayoutInflater li = LayoutInflater.from(GiveNetApplication.getAppContext());
		View promptsView = li.inflate(R.layout.comment_dialog_layout, null);

		// The builder takes this activity because an AlertDialog needs an activity window.
		// setCancelable(false) stops the back key and outside taps from dismissing it, so only OK
		// or Cancel close it.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(promptsView);

		alertDialogBuilder.setTitle("Add comment");
		
		final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

		// set dialog message
		alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new CommentDialogClickListener(this, userInput)).setNegativeButton("Cancel", new SurplusCancelDialogListener(this));

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_surplus);
        
        Tracker t = ((GiveNetApplication) getApplicationContext()).getTracker(TrackerId.APP_TRACKER);
        t.setScreenName("View Surplus");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        
    	progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBarCircularIndeterminate);
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws.
        requirementType = getIntent().getExtras().getString("ITEM_REQUIREMENT_TYPE");
        
    	// All views are looked up before the load methods run, because those methods write into
    	// them directly.
    	titleText = (TextView) findViewById(R.id.surplusTitle);
    	descriptionText = (TextView) findViewById(R.id.surplusDescription);
    	viewsText = (TextView) findViewById(R.id.views);
    	dateText = (TextView) findViewById(R.id.date);
    	contributorNameText = (TextView) findViewById(R.id.contributorName);
    	contributorIcon = (ImageView) findViewById(R.id.contributorIcon);
    	commentIcon = (ImageView) findViewById(R.id.comment);
    	descriptionLabel = (TextView) findViewById(R.id.surplusDescriptionText);
    	commentsText = (TextView) findViewById(R.id.comments);
    	typeIcon = (ImageView) findViewById(R.id.typeIcon);
    	
    	//Set fonts
    	titleText.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Medium"));
    	descriptionText.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    	viewsText.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    	dateText.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    	contributorNameText.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    	descriptionLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    	commentsText.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    	
		// Setup action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4081")));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		// A transparent drawable hides the default action bar icon while the home-as-up arrow
		// stays enabled.
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

		LayoutInflater inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.custom_home_actionbar_layout, null);
		actionBarTitle = (TextView) v.findViewById(R.id.actionBarTitle);
		actionBarTitle.setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
		actionBarTitle.setText("View Surplus");
		// The custom layout's title view is set to "View Surplus" here; nothing else in this class
		// changes it.
		getSupportActionBar().setCustomView(v);
		
		commentIcon.setOnClickListener(new SurplusRefreshClickListener(this));

		// Read before loading because both load methods index surplusItems with it; getInt gives 0
		// when the key is absent.
		itemIndex = getIntent().getExtras().getInt("ITEM_INDEX_KEY");
		
		AppPreferences.getInstance().load(this);
		
        // An empty stored contributorId selects the general list; any other value selects the
        // user's own list. Each load runs before surplusUrl is set, so the loaders never read it.
        if(AppPreferences.getInstance().contributorId.equals("")) {
        	loadSurplusItems();
        	surplusUrl = "http://203.0.113.10:8080/GiveNet/rest/service/getListOfSurplusItems";
        }
        else {
        	loadMySurplusItems();
        	surplusUrl = "http://203.0.113.10:8080/GiveNet/rest/service/getListOfMySurplusItems";
        }
        
        contributorNameText.setOnClickListener(new ProfileClickListener(this));
        contributorIcon.setOnClickListener(new ContributorIconClickListener(this));
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_surplus, menu);
        
        // Reloaded so the check below uses the currently stored contributorId.
        AppPreferences.getInstance().load(this);
        
        // Hide the edit action when no contributor id is stored
        if(AppPreferences.getInstance().contributorId.equals("")) {
        	MenuItem editProfile = menu.findItem(R.id.editSurplus);
        	editProfile.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
	        case android.R.id.home:            
	            finish();
	            break;
        	case R.id.editSurplus:
			// nothing to edit when the surplus list was not cached
			if (surplusItems == null)
				break;
			Intent addSurplus = new Intent(this, AddSurplus.class);
			try {
				// Passes the whole item as a JSON string. If reading it fails, AddSurplus still
				// starts, just without this extra.
				addSurplus.putExtra("ITEM_EDIT_ACTION", surplusItems.getJSONObject(itemIndex).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			startActivity(addSurplus);
            break;
        }

        // Both handled cases break rather than return, so the superclass handler still runs and
        // its result is returned.
        return super.onOptionsItemSelected(item);
    }
	
}
