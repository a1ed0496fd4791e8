/*
 * Shows one drive entry picked from a drive list already held in the Volley request cache. The
 * ITEM_INDEX_KEY extra chooses the entry and the ITEM_PARENT_ACTIVITY extra chooses which cached
 * list to read. onCreate binds and styles the views and builds the action bar, then calls
 * loadWallDrive or loadMyDrives. That method parses the cached JSON array into drives and fills
 * the screen, and only loadWallDrive goes on to send a view-count request. postComment posts a
 * comment with the progress bar shown, and showCommentDialog builds the dialog whose OK listener
 * receives the typed text. onCreateOptionsMenu uses organiserId and parentType, both set during
 * onCreate, to decide whether the edit item appears, and choosing it hands the raw drive JSON to
 * AddDrive.
 */
package com.evvorix.givenet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.util.Linkify;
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

public class ViewDrive extends ActionBarActivity{
    /**
     * The load methods fill the value views from the selected drive's JSON keys; the label views
     * only ever get a typeface.
     */
    private TextView driveTitle, driveDescription, views, postedDate,contactName,organiserName,contactNumber,driveDate,driveVenue,driveTime;
    TextView commentCount;
    private ImageView organizerImage,commentButton;
    /**
     * Position of the drive in the cached JSON array, read from ITEM_INDEX_KEY and used by every
     * lookup in drives. An index at or past the array length makes getJSONObject throw
     * JSONException, so the load method stops before it sets any text.
     */
    int itemIndex;
    private TextView actionBarTitle,organiserNameLabel,driveDateLabel,organiserContactLabel,timeLabel,venueLabel;
    /**
     * driveId, organiserId and ownerType come from the selected drive. parentType is contributor,
     * ngo or null depending on the parent extra. sourceUrl records which cached list was read. All
     * are package-visible, and this activity is passed into the request and listener objects.
     */
    String driveId, organiserId,parentType,sourceUrl,ownerType;
    /**
     * Parsed cached list; it stays null when no cache entry existed, and the edit handler checks
     * for that.
     */
    JSONArray drives;
    ProgressBarCircularIndeterminate progressBar;

    /**
     * Rewrites a yyyy-MM-dd string as d MMM, yyyy in the US locale, so a day field of 07 loses its
     * leading zero and a month field of 03 becomes Mar. If parsing throws, the input comes back
     * unchanged, so an unexpected format is shown raw and the load goes on.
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
     * Reads only from the cache and never fetches. With no cached entry the screen keeps its
     * layout defaults and no view-count request is sent. Otherwise every field is read from the
     * same JSON object at itemIndex, and a JSONException from any missing key abandons the
     * remaining steps, including the view-count request.
     */
    final void loadWallDrive() {
        AppPreferences.getInstance().load(this);
        // Used only as the cache key; Volley keys cached responses by request URL by default, so
        // this must equal the URL the list screen requested for its body to be found.
        String url = "http://203.0.113.10:8080/GiveNet/rest/service/getDrivesList";
        // Read the drive list from the request cache
        Cache.Entry cacheEntry = CacheManager.getInstance(ViewDrive.this).getRequestQueue().getCache().get(url);
        if (cacheEntry != null && cacheEntry.data != null && !cacheEntry.data.toString().isEmpty()) {
            // Decodes the cached bytes with the platform default charset.
            String drivesList = new String(cacheEntry.data);
            try {
                drives = new JSONArray(drivesList);
                // A viewCount of 12 is shown as " 12 views", with the leading space kept.
                views.setText(" "+drives.getJSONObject(itemIndex).getString("viewCount")+" views");
                postedDate.setText(drives.getJSONObject(itemIndex).getString("postedOn"));
                driveTitle.setText(drives.getJSONObject(itemIndex).getString("title"));
                driveDescription.setText(drives.getJSONObject(itemIndex).getString("description"));
                commentCount.setText(drives.getJSONObject(itemIndex).getString("commentCount")+" comments");
                contactName.setText(drives.getJSONObject(itemIndex).getString("contactName"));
                // Replace the last two characters of the image URL with 60
                String urlString = drives.getJSONObject(itemIndex).getString("profileImageURL").substring(0,drives.getJSONObject(itemIndex).getString("profileImageURL").length()-2)+60;
                // Dropping two characters and appending the int 60, which concatenates as the text
                // "60", turns a URL ending in "xy" into one ending in "60". Picasso shows
                // default_profile while loading and on error, and CircleTransform is applied
                // before the image reaches organizerImage.
                Picasso.with(ViewDrive.this).load(urlString)
                        .placeholder(R.drawable.default_profile)
                        .error(R.drawable.default_profile)
                        .transform(new CircleTransform())
                        .into(organizerImage);
                // Stored as well as shown, because onCreateOptionsMenu compares organiserId with
                // the signed-in id.
                organiserId = drives.getJSONObject(itemIndex).getString("organiserId");
                driveId = drives.getJSONObject(itemIndex).getString("driveId");
                ownerType = drives.getJSONObject(itemIndex).getString("userType");
                organiserName.setText(drives.getJSONObject(itemIndex).getString("organiserName"));
                contactNumber.setText(drives.getJSONObject(itemIndex).getString("contactNumber"));
                driveVenue.setText(drives.getJSONObject(itemIndex).getString("venue"));
                driveTime.setText(drives.getJSONObject(itemIndex).getString("time"));
                driveDate.setText(formatDate(drives.getJSONObject(itemIndex).getString("date")));
                // Makes email addresses and phone numbers in the contact text tappable; it has to
                // come after setText because Linkify works on the text already set.
                Linkify.addLinks(contactNumber,Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
                // The count string is parsed as an int: "3" underlines the count and makes it open
                // the comments through DriveCommentsClickListener, while "0" leaves it plain and
                // not clickable.
                if (Integer.parseInt(drives.getJSONObject(itemIndex).getString("commentCount")) > 0) {
                    commentCount.setPaintFlags(commentCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    commentCount.setOnClickListener(new DriveCommentsClickListener(this));
                }
                // Runs only after every field was set, so a JSON error earlier in the block skips
                // the view-count request.
                incrementViewCount();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same steps as loadWallDrive, read from the own-drives cache key. The differences are that a
     * positive comment count gets a DriveCommentsOpenListener and that no view-count request is
     * sent.
     */
    private void loadMyDrives() {
        AppPreferences.getInstance().load(this);
        String url = "http://203.0.113.10:8080/GiveNet/rest/service/getListOfMyDrives";
        // Read the drive list from the request cache
        Cache.Entry cacheEntry = CacheManager.getInstance(ViewDrive.this).getRequestQueue().getCache().get(url);
        if (cacheEntry != null && cacheEntry.data != null && !cacheEntry.data.toString().isEmpty()) {
            String drivesList = new String(cacheEntry.data);
            try {
                drives = new JSONArray(drivesList);
                views.setText(" "+drives.getJSONObject(itemIndex).getString("viewCount")+" views");
                postedDate.setText(drives.getJSONObject(itemIndex).getString("postedOn"));
                driveTitle.setText(drives.getJSONObject(itemIndex).getString("title"));
                driveDescription.setText(drives.getJSONObject(itemIndex).getString("description"));
                commentCount.setText(drives.getJSONObject(itemIndex).getString("commentCount")+" comments");
                contactName.setText(drives.getJSONObject(itemIndex).getString("contactName"));
                // Replace the last two characters of the image URL with 60
                String urlString = drives.getJSONObject(itemIndex).getString("profileImageURL").substring(0,drives.getJSONObject(itemIndex).getString("profileImageURL").length()-2)+60;
                Picasso.with(ViewDrive.this).load(urlString)
                        .placeholder(R.drawable.default_profile)
                        .error(R.drawable.default_profile)
                        .transform(new CircleTransform())
                        .into(organizerImage);
                organiserId = drives.getJSONObject(itemIndex).getString("organiserId");
                driveId = drives.getJSONObject(itemIndex).getString("driveId");
                ownerType = drives.getJSONObject(itemIndex).getString("userType");
                organiserName.setText(drives.getJSONObject(itemIndex).getString("organiserName"));
                contactNumber.setText(drives.getJSONObject(itemIndex).getString("contactNumber"));
                driveVenue.setText(drives.getJSONObject(itemIndex).getString("venue"));
                driveTime.setText(drives.getJSONObject(itemIndex).getString("time"));
                driveDate.setText(formatDate(drives.getJSONObject(itemIndex).getString("date")));
                Linkify.addLinks(contactNumber,Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
                if(Integer.parseInt(drives.getJSONObject(itemIndex).getString("commentCount")) > 0) {
                    commentCount.setPaintFlags(commentCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    commentCount.setOnClickListener(new DriveCommentsOpenListener(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the progress bar first and hides it again only on the offline path; when the request
     * is queued, nothing in this method hides it. The request, carrying the comment text
     * unchanged, is built before the network check and is simply dropped when offline.
     */
    protected void postComment(String comment)
    {
        progressBar.setVisibility(View.VISIBLE);
        String commentUrl="http://203.0.113.10:8080/GiveNet/rest/service/addComment";
        RequestQueue rq = CacheManager.getInstance(ViewDrive.this).getRequestQueue();
        DriveCommentRequest driveCommentRequest = new DriveCommentRequest(ViewDrive.this, Method.POST,commentUrl ,new DriveCommentResponseListener(ViewDrive.this) ,new DriveCommentErrorListener(ViewDrive.this), comment);
        if (UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext())) {
            rq.add(driveCommentRequest);
        } else {
            if(progressBar!=null && progressBar.isShown())
                progressBar.setVisibility(View.GONE);
            UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
        }
    }

    /**
     * Called from loadWallDrive, which runs once per onCreate, so each recreation of the activity
     * (for example on rotation) sends another request. Offline, it only shows a toast and does not
     * retry.
     */
    protected void incrementViewCount()
    {
        RequestQueue rq = CacheManager.getInstance(ViewDrive.this).getRequestQueue();
        DriveDetailsRequest refreshRequest = new DriveDetailsRequest(ViewDrive.this, Method.POST,"http://203.0.113.10:8080/GiveNet/rest/service/driveViewCount" ,new DriveViewCountListener(ViewDrive.this) ,new DriveErrorListener(ViewDrive.this));
        if (UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext())) {
            rq.add(refreshRequest);
        } else {
            UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
        }
    }

    /**
     * Does what the positive-count branch of loadWallDrive does, for when that branch did not run
     * at load time. OR-ing the underline flag keeps the existing paint flags, so a repeated call
     * changes nothing visible.
     */
    void updateViews() {
        commentCount.setPaintFlags(commentCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        commentCount.setOnClickListener(new DriveCommentsClickListener(this));
    }

    /**
     * Inflates the comment layout without a parent view and hands its EditText to
     * DriveCommentDialogListener for the OK button. setCancelable(false) stops back presses and
     * outside touches from closing it, so only OK or Cancel do.
     */
    public void showCommentDialog()
    {
        LayoutInflater li = LayoutInflater.from(GiveNetApplication.getAppContext());
        View promptsView = li.inflate(R.layout.comment_dialog_layout, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewDrive.this);

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setTitle("Add comment");
        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editTextDialogUserInput);

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DriveCommentDialogListener(this,userInput))
                .setNegativeButton("Cancel",
                        new DialogClickListener(this));

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
    /**
     * Needs the ITEM_PARENT_ACTIVITY extra, because its string is dereferenced directly; a missing
     * ITEM_INDEX_KEY reads as 0. All views are bound before the load call because the load methods
     * write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_drive);
        GiveNetApplication application = (GiveNetApplication) getApplicationContext();
        Tracker tracker = application.getTracker(TrackerId.APP_TRACKER);
        tracker.setScreenName("View Drive");
        // One screen-view hit is sent per creation of the activity.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBarCircularIndeterminate);

        driveTitle = (TextView)findViewById(R.id.driveTitle);
        driveDescription = (TextView)findViewById(R.id.driveDescription);
        commentCount = (TextView)findViewById(R.id.numberOfComments);
        views = (TextView)findViewById(R.id.views);
        postedDate = (TextView)findViewById(R.id.date);
        contactName = (TextView)findViewById(R.id.organizer);
        organizerImage = (ImageView)findViewById(R.id.organizerImage);
        commentButton = (ImageView)findViewById(R.id.comment);
        organiserName = (TextView)findViewById(R.id.driveOrganizerName);
        contactNumber = (TextView)findViewById(R.id.organizerContact);
        organiserNameLabel = (TextView)findViewById(R.id.organizerNameText);
        driveDate = (TextView)findViewById(R.id.driveDate);
        driveDateLabel = (TextView)findViewById(R.id.driveDateText);
        organiserContactLabel = (TextView)findViewById(R.id.organizerContactText);
        timeLabel = (TextView)findViewById(R.id.driveTimeText);
        driveTime = (TextView)findViewById(R.id.driveTime);
        driveVenue = (TextView)findViewById(R.id.driveVenue);
        venueLabel = (TextView)findViewById(R.id.driveVenueText);
        driveTitle.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Medium"));
        driveDescription.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        commentCount.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        views.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        postedDate.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        contactName.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        organiserName.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        contactNumber.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        driveDateLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        organiserContactLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        organiserNameLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        timeLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        driveTime.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        driveDate.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        driveDateLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        driveVenue.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
        venueLabel.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));

        // Solid action bar colour, a transparent icon in place of the app icon, and a custom title
        // view from custom_home_actionbar_layout.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4081")));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);


        getSupportActionBar().setIcon(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_home_actionbar_layout, null);
        actionBarTitle = (TextView)view.findViewById(R.id.actionBarTitle);
        actionBarTitle.setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
        actionBarTitle.setText("View drive");
        getSupportActionBar().setCustomView(view);
        commentButton.setOnClickListener(new ViewDriveClickListener(this));

        itemIndex = getIntent().getExtras().getInt("ITEM_INDEX_KEY");
        // contains("Wall") sends both Wall and NGOWall to the wall list, and any other value, such
        // as one containing MyPosts, to the own-drives list. The load runs before sourceUrl is
        // assigned.
        if(getIntent().getExtras().getString("ITEM_PARENT_ACTIVITY").contains("Wall"))
        {
            loadWallDrive();
            sourceUrl = "http://203.0.113.10:8080/GiveNet/rest/service/getDrivesList";
        }
        else
        {
            loadMyDrives();
            sourceUrl = "http://203.0.113.10:8080/GiveNet/rest/service/getListOfMyDrives";
        }
        // Uses exact matches: Wall gives contributor, NGOWall gives ngo, and any other value
        // leaves parentType null, which onCreateOptionsMenu handles in the same branch as ngo.
        if(getIntent().getExtras().getString("ITEM_PARENT_ACTIVITY").equals("Wall"))
            parentType = "contributor";
        else if(getIntent().getExtras().getString("ITEM_PARENT_ACTIVITY").equals("NGOWall"))
            parentType = "ngo";
        AppPreferences.getInstance().load(this);
        // The name and the image each get their own listener class holding this activity.
        organiserName.setOnClickListener(new DriveProfileClickListener(this));
        organizerImage.setOnClickListener(new DriveAuthorClickListener(this));
    }



    /**
     * Edit is visible when the signed-in id for the parent's role equals organiserId and the
     * drive's userType equals parentType, or when the parent extra contains MyPosts. Trace: a
     * parent of NGOWall gives parentType ngo, so ngoId is compared. A parent of MyPosts leaves
     * parentType null, so the userType comparison against null is false and only the MyPosts test
     * can show the item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_drive, menu);
        // Loaded again here before ngoId and contributorId are read.
        AppPreferences.getInstance().load(this);
        // The edit item is shown only for the current user's own drives
        try {
        if(parentType == null || parentType.equals("ngo"))
        {
            if((AppPreferences.getInstance().ngoId.equals(organiserId) && drives.getJSONObject(itemIndex).getString("userType").equals(parentType))
                    || getIntent().getExtras().getString("ITEM_PARENT_ACTIVITY").contains("MyPosts"))
                menu.findItem(R.id.editDrive).setVisible(true);
            else
                menu.findItem(R.id.editDrive).setVisible(false);
        }
        else if(parentType.equals("contributor"))
        {
            if((AppPreferences.getInstance().contributorId.equals(organiserId) && drives.getJSONObject(itemIndex).getString("userType").equals(parentType))
                    || getIntent().getExtras().getString("ITEM_PARENT_ACTIVITY").contains("MyPosts"))
                menu.findItem(R.id.editDrive).setVisible(true);
            else
                menu.findItem(R.id.editDrive).setVisible(false);
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }



    /**
     * Home finishes the activity; edit starts AddDrive with the selected drive's JSON text under
     * ITEM_EDIT_ACTION. Every case still ends in the superclass call, and its result is what gets
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.editDrive:
                // nothing to edit when the drive list was not cached
                if (drives == null)
                    break;
                Intent intent = new Intent(this, AddDrive.class);
                // If reading the object throws, AddDrive is still started, just without the
                // ITEM_EDIT_ACTION extra.
                try {
                    intent.putExtra("ITEM_EDIT_ACTION", drives.getJSONObject(itemIndex).toString());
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
