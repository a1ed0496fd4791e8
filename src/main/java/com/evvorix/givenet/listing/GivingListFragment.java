/*
 * Shows the open-requirement list in a pager tab. On creation and on every resume it first fills
 * the list from a Volley cache entry when one exists, then posts a fresh request whose
 * GivingResponseListener and GivingErrorListener both receive this fragment. The context field is
 * set in onAttach and is used by every network, cache and preference call, so those work only
 * after attach. Whenever the page becomes visible, it reveals the host activity's addPost view.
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
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evvorix.givenet.GiveNetApplication;
import com.evvorix.givenet.R;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.TrackerId;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class GivingListFragment extends Fragment {
	ListView listView;
	/**
	 * Set in onAttach to the host activity, and null before that.
	 */
	Context context;
	ProgressBarCircularIndeterminate progressBar;
	private TextView emptyView;

	/**
	 * Queues a POST for the open requirement list only when the network is available. Offline, it
	 * hides the progress bar and shows a toast instead, and no request is made.
	 */
	private void fetchRequirements() {
		RequestQueue queue = CacheManager.getInstance(context)
				.getRequestQueue();
		String url = null;
		url = "http://203.0.113.10:8080/GiveNet/rest/service/getOpenRequirementList";
		GivingListRequest postRequest = new GivingListRequest(this,
				Method.POST, url, new GivingResponseListener(this),
				new GivingErrorListener(this));
		if (UiUtils.isNetworkAvailable(context)) {
			queue.add(postRequest);
		} else {
			if (progressBar != null && progressBar.isShown()) {
				progressBar.setVisibility(View.GONE);
			}
			UiUtils.showToast(context, "Please connect to internet"); // is
																		// offline
		}
	}

	final void debugPrint() {
		System.out.println("abc");
	}

	/**
	 * When a cache entry exists under the given key, its bytes are parsed as a JSON array and set
	 * as the list's adapter. If no entry exists, the list is requested from the server instead.
	 * Bad JSON is only logged, and the list keeps its previous adapter.
	 */
	private void loadCachedList() {
		AppPreferences.getInstance().load(context);
		RequestQueue cq = CacheManager.getInstance(context).getRequestQueue();
		Cache c = cq.getCache();
		Cache.Entry entry = null;
		entry = c.get("http://203.0.113.10:8080/GiveNet/rest/service/getOpenRequirementList/Giving");
		if (entry != null) {
			if (entry.data != null && !entry.data.toString().isEmpty()) {
				String data = new String(entry.data);
				try {
					RequirementListAdapter requirementListAdapter = new RequirementListAdapter(
							this, context, new JSONArray(data));
					JSONArray jsonArray = new JSONArray(data);
					listView.setAdapter(requirementListAdapter);
					requirementListAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			fetchRequirements();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the XML root's layout params are not resolved against
		// a container.
		View view = inflater.inflate(R.layout.fragment_datalist, null);
		listView = (ListView) view.findViewById(R.id.dataList);
		emptyView = (TextView) view.findViewById(R.id.emptyList);
		// The ListView shows this text view in place of rows whenever its adapter has none.
		listView.setEmptyView(emptyView);
		progressBar = (ProgressBarCircularIndeterminate) view
				.findViewById(R.id.progressBarCircularIndeterminate);
		AppPreferences.getInstance().load(context);
		// Each view creation sends one screen-view hit to the app tracker.
		Tracker t = ((GiveNetApplication) context.getApplicationContext())
				.getTracker(TrackerId.APP_TRACKER);
		t.setScreenName("Feeds List");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		listView.setOnItemClickListener(new GivingItemClickListener(this));
		listView.setOnScrollListener(new GivingScrollListener(this));
		// Cached rows are set before the network fetch is queued, so they can appear before any
		// reply arrives.
		loadCachedList();
		fetchRequirements();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The fragment's own getActivity is used; once attached, it refers to the same host as the
		// parameter.
		context = getActivity();
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// getActivity is null when the hint is set before attach, so nothing changes then;
		// onResume reapplies the hint.
		if (visible && getActivity() != null) {
			getActivity().findViewById(R.id.addPost).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		// Reloads and refetches on every resume, so each return to this page queries the server
		// again.
		loadCachedList();
		fetchRequirements();
		// A page created by a tab tap is made visible before it is attached; apply its rule now.
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
		super.onResume();
	}
}
