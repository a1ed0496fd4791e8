/*
 * Fragment that lists open volunteer requirements. On view creation, and again on every resume, it
 * first shows the cached copy of the last good reply and then posts a fresh request.
 * VolunteerResponseListener writes that reply into the cache and swaps in a new adapter, while the
 * error listener and the offline path only hide the progress bar and show a toast. The context
 * field is set in onAttach and is read by the request, the listeners and the adapter, so all of
 * them need the fragment to be attached.
 */
package com.evvorix.givenet.listing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.Request.Method;
import com.google.android.gms.analytics.Tracker;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.android.gms.analytics.HitBuilders;
import com.evvorix.givenet.GiveNetApplication;
import com.evvorix.givenet.R;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.TrackerId;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class VolunteerListFragment extends Fragment
{
	/**
	 * Read by VolunteerResponseListener, which sets a new adapter on it for each good reply.
	 */
	ListView dataList;
	
	private TextView emptyView;
	Context context;
	
	/**
	 * Shared with the response and error listeners, which hide it once a request finishes.
	 */
	ProgressBarCircularIndeterminate progressBar;

	
	/**
	 * Builds a POST request whose city and type parameters come from VolunteerListRequest. When
	 * the network is unavailable the request is not queued; instead the progress bar is hidden if
	 * it exists and is shown, and a toast asks the user to connect.
	 */
	private void fetchVolunteerList()
	{
		RequestQueue queue = CacheManager.getInstance(this.context).getRequestQueue();
		VolunteerListRequest volunteerListRequest = new VolunteerListRequest(VolunteerListFragment.this,
				Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/getOpenRequirementList",
				new VolunteerResponseListener(this), new VolunteerErrorListener(this));
		
		if(UiUtils.isNetworkAvailable(this.context))
		{
			queue.add(volunteerListRequest);
		}
		
		else
		{
			if(this.progressBar!=null)
				if(this.progressBar.isShown())
					this.progressBar.setVisibility(View.GONE);
			UiUtils.showToast(VolunteerListFragment.this.context, "Please connect to internet");
		}
	}

	/**
	 * Called by VolunteerResponseListener at the start of each reply; it writes a fixed marker to
	 * standard output.
	 */
	final void logDebugMessage()
	{
		System.out.println("abc");
	}
	
	/**
	 * Shows the cached volunteer array, stored by VolunteerResponseListener under the same key,
	 * without waiting for the network. With no entry it fetches instead. An entry whose bytes do
	 * not form a valid JSON array is logged, and the list is left as it was.
	 */
	private void populateFromCache()
	{
		
		
		AppPreferences.getInstance().load(this.context);
		
		Cache.Entry cacheEntry = CacheManager.getInstance(this.context).getRequestQueue().getCache().get("http://203.0.113.10:8080/GiveNet/rest/service/getOpenRequirementList/Volunteer");
		if(cacheEntry!=null){
			if(cacheEntry.data != null && !cacheEntry.data.toString().isEmpty()){
				String result = new String(cacheEntry.data);
				JSONArray array = null;
				try {
					VolunteerListAdapter selectionAdapter = new VolunteerListAdapter(VolunteerListFragment.this,
							this.context, new JSONArray(result));
					array = new JSONArray(result);
					this.dataList.setAdapter(selectionAdapter);
					selectionAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}else{
			fetchVolunteerList();
		}
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_datalist, null);

		this.dataList = (ListView) rootView.findViewById(R.id.dataList);
		this.emptyView = (TextView) rootView.findViewById(R.id.emptyList);
		// ListView shows this text view whenever its adapter is null or empty, which includes the
		// time before any data arrives.
		this.dataList.setEmptyView(this.emptyView);
		
		this.progressBar = (ProgressBarCircularIndeterminate) rootView.findViewById(R.id.progressBarCircularIndeterminate);
		
		// Relies on onAttach having already set context, because onCreateView runs after onAttach
		// in the fragment lifecycle.
		AppPreferences.getInstance().load(VolunteerListFragment.this.context);
		// The application object must be a GiveNetApplication; any other type throws
		// ClassCastException before the screen-view hit is sent.
		GiveNetApplication application = (GiveNetApplication) this.context.getApplicationContext();
		Tracker tracker = application.getTracker(TrackerId.APP_TRACKER);
		tracker.setScreenName("Feeds List");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		this.dataList.setOnItemClickListener(new VolunteerItemClickListener(VolunteerListFragment.this));
		this.dataList.setOnScrollListener(new VolunteerScrollListener(VolunteerListFragment.this));
		
		
		populateFromCache();
		fetchVolunteerList();
		return rootView;
	}
	
	
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Stores the attached activity so that listeners and adapters built with this fragment can
		// reach a Context.
		this.context = getActivity();
	}
	
	@Override
	public void onResume() {
		
		// Repeats the cache-then-network refresh so that returning to this screen shows updated
		// requirements.
		populateFromCache();
		fetchVolunteerList();
		
		super.onResume();
	}

	
	
	

}
