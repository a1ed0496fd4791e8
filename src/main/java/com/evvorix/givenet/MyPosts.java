/*
 * Shows the contributor's posts in swipeable tabs. configureTabs reads the enterprise flag from
 * AppPreferences to choose the tab titles. HomePagerAdapter turns those titles into pages, and
 * PagerSlidingTabStrip turns them into a styled header. onCreate also reports a screen view to the
 * app tracker and sets up an action bar with a custom title view, whose Up button closes the
 * activity.
 */
package com.evvorix.givenet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evvorix.givenet.pager.HomePagerAdapter;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.TrackerId;
import com.evvorix.givenet.common.TypefaceCache;
import com.evvorix.givenet.common.UiUtils;

public class MyPosts extends ActionBarActivity{
	private String[] tabTitles;
    private ViewPager contentPager;
    private HomePagerAdapter tabAdapter;
    private TextView titleView;
    
    /**
     * Fills tabTitles and returns its length: enterprise accounts get Surplus and Drives (2),
     * others only Surplus (1). tabTitles must be set before the adapter is built, so this runs
     * first.
     */
    private int configureTabs(){
		int tabCount = 0;
		AppPreferences.getInstance().load(this);
		if(AppPreferences.getInstance().enterprise){
			tabCount = 2;
			tabTitles = new String[2];
			tabTitles[0] = "Surplus";
			tabTitles[1] = "Drives";
		}else{
			tabCount = 1;
			tabTitles = new String[1];
			tabTitles[0] = "Surplus";
		}
		return tabCount;
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_posts);
        
        // The cast fails unless the application object is a GiveNetApplication; the tracker comes
        // from its per-id cache.
        Tracker mTracker = ((GiveNetApplication) getApplicationContext()).getTracker(TrackerId.APP_TRACKER);
    	mTracker.setScreenName("Contributor Posts");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        
        contentPager = (ViewPager) findViewById(R.id.content_frame);
		
		int tabCount =  configureTabs();
		if(tabCount!=0){
			tabAdapter = new HomePagerAdapter(getSupportFragmentManager(), tabTitles);
			contentPager.setAdapter(tabAdapter);
			PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
	        tabs.setViewPager(contentPager);
	        tabs.setUnderlineHeight(4);
	        tabs.setIndicatorColor(Color.parseColor("#A9A9A9"));
	        tabs.setIndicatorHeight(4);  
	        tabs.setBackgroundColor(Color.parseColor("#FF4081"));
	        
	        
	        DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	        int textSize = 16;
	        // Converts 16 sp to pixels with the display's scaledDensity, so a scaledDensity of 2.0
	        // gives 32 px; the int cast drops any fraction.
	        tabs.setTextSize((int) (dm.scaledDensity * textSize));
	        tabs.setTextColor(Color.parseColor("#FFFFFF"));
	        tabs.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Medium"), Typeface.NORMAL);
	        tabs.setAllCaps(false);
	        // Lets the tabs stretch to fill the strip's width.
	        tabs.setShouldExpand(true);
		}else{
			UiUtils.showToast(this, "No tabs to show.");
		}
		
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4081")));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		// A transparent drawable takes the icon's place, so no icon shows next to the custom
		// title.
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		
		LayoutInflater inflator = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, this view is handed to the action bar below, which shows it
        // because custom display was enabled above.
        View v = inflator.inflate(R.layout.custom_home_actionbar_layout, null);
        
        titleView = (TextView) v.findViewById(R.id.actionBarTitle);
        titleView.setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
        titleView.setText("My posts");
        
		getSupportActionBar().setCustomView(v);
    }
    
    @Override
   	public boolean onCreateOptionsMenu(Menu menu) {
       	// Reuses the wall menu resource for this screen.
       	getMenuInflater().inflate(R.menu.wall, menu);
       	return super.onCreateOptionsMenu(menu);
       }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean isExecuted = false;
		switch (item.getItemId()) {
		// Up closes this activity instead of navigating, which returns to whatever started it.
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the action bar.
			finish();
			isExecuted = true;
			break;
		default:            
			// Other items go to the default handling, and its result is passed on.
			isExecuted=super.onOptionsItemSelected(item);
            break;
		}
		
		return isExecuted;
	}
	
	
	@Override
   	public boolean onPrepareOptionsMenu(Menu menu) {
       	
       	return super.onPrepareOptionsMenu(menu);
    }
	
	@Override
    protected void onResume() {
    	super.onResume();
    }

}
