/*
 * Lists the comments on one item. onCreate reads the ITEM_ENTITY_ID and ITEM_REQUIREMENT_TYPE
 * extras into package-visible fields, then sets up the list, its empty view, a spinner and a
 * custom action bar title. It finally calls loadComments, which posts a CommentsRequest built with
 * this activity and its response and error listeners. dismissProgress hides the spinner when it is
 * called.
 */
package com.evvorix.givenet;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.android.volley.RequestQueue;
import com.android.volley.Request.Method;
import android.support.v7.app.ActionBarActivity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.TrackerId;
import com.evvorix.givenet.common.TypefaceCache;
import com.evvorix.givenet.common.UiUtils;

public class ViewComments extends ActionBarActivity {
    ListView commentList;
    String requirementType;
    String entityId;
    ProgressBarCircularIndeterminate progressBar;
    private TextView emptyView;

    /**
     * When online the request is queued and the spinner stays visible until dismissProgress runs.
     * When offline the spinner is hidden and a toast is shown, with no retry.
     */
    private void loadComments() {
        CacheManager cacheManager = CacheManager.getInstance(ViewComments.this);
        final RequestQueue requestQueue = cacheManager.getRequestQueue();
        String url = "http://203.0.113.10:8080/GiveNet/rest/service/getCommentsById";
        final CommentsRequest request = new CommentsRequest(ViewComments.this, Method.POST, url,
                new CommentsResponseListener(ViewComments.this),
                new CommentsErrorListener(ViewComments.this));
        if (UiUtils.isNetworkAvailable(this)) {
            requestQueue.add(request);
        } else {
            if (progressBar != null && progressBar.isShown()){
                progressBar.setVisibility(View.GONE);
            }
            UiUtils.showToast(ViewComments.this, "Please connect to internet");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_datalist);

        Tracker tracker = ((GiveNetApplication) getApplicationContext()).getTracker(TrackerId.APP_TRACKER);
        tracker.setScreenName("View Comments");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        commentList = (ListView) findViewById(R.id.dataList);
        emptyView = (TextView) findViewById(R.id.emptyList);
        // The list shows emptyView by itself whenever its adapter is missing or has no items.
        commentList.setEmptyView(emptyView);
        progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBarCircularIndeterminate);
        AppPreferences.getInstance().load(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4081")));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        LayoutInflater li = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View newView = li.inflate(R.layout.custom_home_actionbar_layout, null);
        actionBarTitle = (TextView) newView.findViewById(R.id.actionBarTitle);
        actionBarTitle.setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
        actionBarTitle.setText("View comments");
        getSupportActionBar().setCustomView(newView);

        // The launching intent must carry extras; both fields are set before loadComments builds
        // the request.
        entityId = getIntent().getExtras().getString("ITEM_ENTITY_ID");
        requirementType = getIntent().getExtras().getString("ITEM_REQUIREMENT_TYPE");
        loadComments();
    }

    /**
     * Requires onCreate to have assigned progressBar; it hides the spinner whether or not it is
     * showing.
     */
    void dismissProgress() {
        progressBar.setVisibility(View.GONE);
    }

    final void printDebug(){
        System.out.println("abc");
    }

    private TextView actionBarTitle;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_comments, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/Up closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
