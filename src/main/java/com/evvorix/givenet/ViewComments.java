package com.evvorix.givenet;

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

public class ViewComments extends android.support.v7.app.ag {
    ListView commentList;
    String requirementType;
    String entityId;
    ProgressBarCircularIndeterminate progressBar;
    private TextView emptyView;

    private void loadComments() {
        CacheManager cacheManager = CacheManager.getInstance(ViewComments.this);
        final com.a.a.r requestQueue = cacheManager.getRequestQueue();
        String url = "http://203.0.113.10:8080/GiveNet/rest/service/getCommentsById";
        final CommentsRequest request = new CommentsRequest(ViewComments.this, 1, url,
                new CommentsResponseListener(ViewComments.this),
                new CommentsErrorListener(ViewComments.this));
        if (UiUtils.isNetworkAvailable(this)) {
            requestQueue.a(request);
        } else {
            if (progressBar != null && progressBar.isShown()){
                progressBar.setVisibility(View.GONE);
            }
            UiUtils.showMessage(ViewComments.this, "Please connect to internet");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_datalist);

        com.google.android.gms.b.l tracker = ((GiveNetApplication) getApplicationContext()).getTracker(TrackerId.APP_TRACKER);
        tracker.a("View Comments");
        tracker.a(new com.google.android.gms.b.i().a());

        commentList = (ListView) findViewById(R.id.dataList);
        emptyView = (TextView) findViewById(R.id.emptyList);
        commentList.setEmptyView(emptyView);
        progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBarCircularIndeterminate);
        AppPreferences.getInstance().load(this);

        g().a(true);
        g().b(new ColorDrawable(Color.parseColor("#FF4081")));
        g().c(true);
        g().b(true);
        g().a(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        LayoutInflater li = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View newView = li.inflate(R.layout.custom_home_actionbar_layout, null);
        actionBarTitle = (TextView) newView.findViewById(R.id.actionBarTitle);
        actionBarTitle.setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
        actionBarTitle.setText("View comments");
        g().a(newView);

        entityId = getIntent().getExtras().getString("ITEM_ENTITY_ID");
        requirementType = getIntent().getExtras().getString("ITEM_REQUIREMENT_TYPE");
        loadComments();
    }

    final void printDebug(){
        System.out.println("abc");
    }

    private TextView actionBarTitle;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_comments, menu);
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
