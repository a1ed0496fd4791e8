/*
 * Keeps a static handle to the Application object so any code can reach a Context. It also builds
 * one analytics Tracker per TrackerId on first request and caches it for later calls.
 */
package com.evvorix.givenet;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.evvorix.givenet.common.TrackerId;

import java.util.HashMap;

public class GiveNetApplication extends Application{
	
	private static GiveNetApplication instance;
	HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();

	public GiveNetApplication(){
		super();
		// Set when the platform constructs the application, which happens before any activity
		// runs.
		instance = this;
	}
	
	public static Context getAppContext(){
	        return instance;
	 }

/**
 * Synchronized so two threads asking for the same id cannot both create and store a tracker.
 */
public synchronized Tracker getTracker(TrackerId trackerId) {
    if (!trackers.containsKey(trackerId)) {

       GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        Tracker t = null;

        if(trackerId == TrackerId.APP_TRACKER){
            t = analytics.newTracker("UA-XXXXXXXX-X");
        }else if(trackerId == TrackerId.GLOBAL_TRACKER){
            t = analytics.newTracker(R.xml.global_tracker);
        }else{
            t = analytics.newTracker(R.xml.ecommerce_tracker);
        }

        trackers.put(trackerId, t);

    }
    return trackers.get(trackerId);
}
}
