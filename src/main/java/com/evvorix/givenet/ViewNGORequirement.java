/*
 * Shows one NGO requirement taken from the requirement list held in the Volley request cache and
 * chosen by ITEM_INDEX_KEY. onCreate binds and styles the views, sets up the action bar and calls
 * loadRequirement. That method parses the cached array into requirements, fills the screen, picks
 * a category icon and sends a view-count request. postComment posts a comment with the progress
 * bar shown, showCommentDialog builds the dialog that collects the text, and updateList makes the
 * comment count tappable. The edit menu item hands the requirement's raw JSON to AddRequirement.
 */
package com.evvorix.givenet;

import android.app.AlertDialog;
import android.content.Context;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class ViewNGORequirement extends ActionBarActivity {
    private TextView requirementTitle, requirementDescription, views,postedDate,ngoName,dateLabel,remarksLabel,requirementDates,descriptionLabel;
    TextView commentCount;
    private ImageView typeIcon,ngoIcon,commentButton;
    /**
     * Position in the cached array from ITEM_INDEX_KEY; an index at or past the end makes the
     * first lookup throw JSONException, so no field is filled.
     */
    int itemIndex;
    private TextView actionBarTitle;
    ProgressBarCircularIndeterminate progressBar;
    /**
     * cacheKey holds the key loadRequirement read, commentUrl is set when a comment is posted, and
     * requirementId comes from the selected requirement; all three are package-visible.
     */
    String requirementId,commentUrl,cacheKey;
    private String ngoId;
    /**
     * Stays null when nothing was cached, and the edit handler checks for that.
     */
    JSONArray requirements;
    private String requirementType;

    /**
     * Converts yyyy-MM-dd to d MMM, yyyy in the US locale, for example a month field of 11 becomes
     * Nov. A string that fails to parse is returned untouched.
     */
    private String formatDate(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date searchdate = null;
        try {
            searchdate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        SimpleDateFormat formatter2 = new SimpleDateFormat("d MMM, yyyy", Locale.US);
        return formatter2.format(searchdate);
    }

    /**
     * Reads only the cached body. With no entry the screen keeps its layout defaults and no
     * view-count request goes out. A JSONException from a missing key stops the block at that
     * point and skips everything after it.
     */
    final void loadRequirement() {
        AppPreferences.getInstance().load(this);
        // The same string is the cache lookup key and is also kept in cacheKey.
        String url = cacheKey = "http://203.0.113.10:8080/GiveNet/rest/service/getNGORequirements";
        // Read the requirement list from the request cache
        Cache.Entry cacheEntry = CacheManager.getInstance(ViewNGORequirement.this).getRequestQueue().getCache().get(url);
        if (cacheEntry != null && cacheEntry.data != null && !cacheEntry.data.toString().isEmpty()) {
            String requirementsList = new String(cacheEntry.data);
            try {
                requirements = new JSONArray(requirementsList);
                // No leading space here: a viewCount of 5 shows as "5 views".
                views.setText(requirements.getJSONObject(itemIndex).getString("viewCount")+" views");
                postedDate.setText(requirements.getJSONObject(itemIndex).getString("postedOn"));
                requirementDescription.setText(requirements.getJSONObject(itemIndex).getString("description"));
                requirementTitle.setText(requirements.getJSONObject(itemIndex).getString("title"));
                // Both ends go through formatDate and are joined with " to "; an end that does not
                // parse is shown as stored.
                requirementDates.setText(formatDate(requirements.getJSONObject(itemIndex).getString("startDate"))+" to "+formatDate(requirements.getJSONObject(itemIndex).getString("endDate")));
                commentCount.setText(requirements.getJSONObject(itemIndex).getString("commentCount")+" comments");
                ngoName.setText(requirements.getJSONObject(itemIndex).getString("ngoName"));
                // Replace the last two characters of the image URL with 60
                String urlString = requirements.getJSONObject(itemIndex).getString("profileImageURL").substring(0,requirements.getJSONObject(itemIndex).getString("profileImageURL").length()-2)+60;
                // The URL loses its last two characters and gets "60" appended, so one ending in
                // "xy" ends in "60". Picasso shows default_profile while loading and on error, and
                // CircleTransform rounds the image for ngoIcon.
                Picasso.with(ViewNGORequirement.this).load(urlString)
                        .placeholder(R.drawable.default_profile)
                        .error(R.drawable.default_profile)
                        .transform(new CircleTransform())
                        .into(ngoIcon);
                requirementId = requirements.getJSONObject(itemIndex).getString("requirementId");
                ngoId = requirements.getJSONObject(itemIndex).getString("ngoId");
                // Exact, case-sensitive match on category; a value outside these six leaves
                // typeIcon as the layout set it.
                if (requirements.getJSONObject(itemIndex).getString("category").equals("Books")) {
                    typeIcon.setImageResource(R.drawable.ic_books);
                } else if (requirements.getJSONObject(itemIndex).getString("category").equals("Electronics")) {
                    typeIcon.setImageResource(R.drawable.ic_electricity);
                } else if (requirements.getJSONObject(itemIndex).getString("category").equals("Clothes")) {
                    typeIcon.setImageResource(R.drawable.ic_clothes);
                } else if (requirements.getJSONObject(itemIndex).getString("category").equals("Medical")) {
                    typeIcon.setImageResource(R.drawable.ic_medicine);
                } else if (requirements.getJSONObject(itemIndex).getString("category").equals("Foods")) {
                    typeIcon.setImageResource(R.drawable.ic_food);
                } else if (requirements.getJSONObject(itemIndex).getString("category").equals("Furniture")) {
                    typeIcon.setImageResource(R.drawable.ic_furniture);
                }
                // A parsed count above 0 underlines the text and opens the comments through
                // RequirementCommentsClickListener; "0" leaves it plain and not clickable.
                if(Integer.parseInt(requirements.getJSONObject(itemIndex).getString("commentCount")) > 0) {
                    commentCount.setPaintFlags(commentCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    commentCount.setOnClickListener(new RequirementCommentsClickListener(this));
                }
                // Reached only after every field was set, so an earlier JSON error also skips the
                // view-count request.
                incrementViewCount();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the progress bar before the network check and hides it only when offline; once the
     * request is queued, this method leaves the bar visible. The request carries the comment text
     * and is built even when it is not sent.
     */
    protected void postComment(String comment)
    {
        progressBar.setVisibility(View.VISIBLE);
        commentUrl="http://203.0.113.10:8080/GiveNet/rest/service/addComment";
        RequestQueue rq = CacheManager.getInstance(ViewNGORequirement.this).getRequestQueue();
        RequirementCommentRequest commentRequest = new RequirementCommentRequest(ViewNGORequirement.this, Method.POST, commentUrl, new RequirementCommentCountListener(ViewNGORequirement.this), new RequirementConnectionErrorListener(ViewNGORequirement.this), comment);
        if (UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext())) {
            rq.add(commentRequest);
        } else {
            if(progressBar!=null && progressBar.isShown())
                progressBar.setVisibility(View.GONE);
            UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
        }
    }

    /**
     * Runs once per loadRequirement, so each recreation of the activity posts the view-count
     * request again. Offline it only shows a toast.
     */
    protected void incrementViewCount()
    {
        RequestQueue rq = CacheManager.getInstance(ViewNGORequirement.this).getRequestQueue();
        RequirementDetailsRequest refreshRequest = new RequirementDetailsRequest(ViewNGORequirement.this, Method.POST,"http://203.0.113.10:8080/GiveNet/rest/service/requirementViewCount" ,new RequirementCommentResponseListener(ViewNGORequirement.this) ,new RequirementErrorListener(ViewNGORequirement.this));
        if (UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext())) {
            rq.add(refreshRequest);
        } else {
            UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
        }
    }

    /**
     * Does what the positive-count branch of loadRequirement does, for when that branch did not
     * run; OR-ing keeps the other paint flags, so repeated calls have no further effect.
     */
    void updateList() {
        commentCount.setPaintFlags(commentCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        commentCount.setOnClickListener(new RequirementCommentsClickListener(this));
    }

    /**
     * Inflates the comment layout without a parent and gives its EditText to
     * RequirementCommentDialogListener. Because the dialog is not cancelable, only OK or Cancel
     * closes it.
     */
    public void showCommentDialog()
    {
        LayoutInflater li = LayoutInflater.from(GiveNetApplication.getAppContext());
        View promptsView = li.inflate(R.layout.comment_dialog_layout, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewNGORequirement.this);

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setTitle("Add comment");
        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editTextDialogUserInput);

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new RequirementCommentDialogListener(this,userInput))
                .setNegativeButton("Cancel",
                        new RequirementCancelDialogListener(this));

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
    /**
     * Reads ITEM_REQUIREMENT_TYPE and ITEM_INDEX_KEY from the extras, with a missing index reading
     * as 0. loadRequirement is called last because it writes into the views bound above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_requirement);
        GiveNetApplication application = (GiveNetApplication) getApplicationContext();
        Tracker tracker = application.getTracker(TrackerId.APP_TRACKER);
        tracker.setScreenName("View Requirement");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBarCircularIndeterminate);
        requirementType= getIntent().getExtras().getString("ITEM_REQUIREMENT_TYPE");
        requirementTitle = (TextView)findViewById(R.id.requirementTitle);
        requirementDescription = (TextView)findViewById(R.id.requirementDescription);
        views = (TextView)findViewById(R.id.views);
        postedDate = (TextView)findViewById(R.id.date);
        ngoName = (TextView)findViewById(R.id.ngoName);
        ngoIcon = (ImageView)findViewById(R.id.ngoIcon);
        commentButton = (ImageView)findViewById(R.id.comment);
        descriptionLabel = (TextView)findViewById(R.id.requirementDescriptionText);
        dateLabel = (TextView)findViewById(R.id.dateText);
        requirementDates = (TextView)findViewById(R.id.requirementDates);
        remarksLabel = (TextView)findViewById(R.id.remarksText);
        commentCount = (TextView)findViewById(R.id.comments);
        typeIcon = (ImageView)findViewById(R.id.typeIcon);
        requirementTitle.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Medium"));
        requirementDescription.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        views.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        postedDate.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        ngoName.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        descriptionLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        dateLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        requirementDates.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        remarksLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        commentCount.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4081")));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setIcon(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_home_actionbar_layout, null);
        actionBarTitle = (TextView) view.findViewById(R.id.actionBarTitle);
        actionBarTitle.setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
        actionBarTitle.setText("View requirement");
        getSupportActionBar().setCustomView(view);
        // The comment button gets a RequirementRefreshClickListener holding this activity.
        commentButton.setOnClickListener(new RequirementRefreshClickListener(this));
        itemIndex = getIntent().getExtras().getInt("ITEM_INDEX_KEY");
        loadRequirement();
    }



    /**
     * Shows whatever view_ngo_requirement declares, with no per-user visibility check.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_ngo_requirement, menu);
        return true;
    }

    /**
     * Home finishes the activity; edit opens AddRequirement with the selected requirement's JSON
     * text under ITEM_EDIT_ACTION. Every case falls through to the superclass call, and its result
     * is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.editRequirement:
                // nothing to edit when the requirement list was not cached
                if (requirements == null)
                    break;
                Intent intent = new Intent(this, AddRequirement.class);
                // When the lookup throws, AddRequirement still starts, just without the
                // ITEM_EDIT_ACTION extra.
                try {
                    intent.putExtra("ITEM_EDIT_ACTION", requirements.getJSONObject(itemIndex).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


}
