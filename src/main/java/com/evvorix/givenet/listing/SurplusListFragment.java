/*
 * Shows a list of surplus items and picks its source from the saved contributorId: a non-empty id
 * selects the contributor's own items, otherwise the general list is used. On view creation and on
 * every resume it first fills the list from the Volley cache entry stored under the request URL.
 * It then posts a fresh request whose listeners rebuild the adapter and hide the progress bar.
 * onAttach must run before onCreateView, because the context it stores is used for preferences,
 * the tracker, the cache and the network check.
 */
package com.evvorix.givenet.listing;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.android.volley.RequestQueue;
import com.android.volley.Cache;
import com.android.volley.Request.Method;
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

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.evvorix.givenet.GiveNetApplication;
import com.evvorix.givenet.R;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.TrackerId;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class SurplusListFragment extends Fragment
{
    private TextView emptyView;
    /**
     * listView and progressBar are set in onCreateView and are read directly by the response and
     * error listeners, so requests must not be sent before that method has run.
     */
    ListView listView;
    Context context;
    ProgressBarCircularIndeterminate progressBar;

    /**
     * Shows the contributor's cached list, looked up by its request URL. If there is no entry, it
     * starts fetchMySurplus instead.
     */
    private void loadMySurplusCached()
    {
        AppPreferences.getInstance().load(context);

        // Checking cache
        Cache.Entry entry = CacheManager.getInstance(context).getRequestQueue().getCache()
                .get("http://203.0.113.10:8080/GiveNet/rest/service/getListOfMySurplusItems");

        // If found in cache, load from it. If not, fetch it from server.
        if(entry != null)
        {
            // Retrieve cached data
            String data = null;
            // if the cached entry holds data
            if(entry.data != null && !entry.data.toString().isEmpty())
            {
                data = new String(entry.data);
                try
                {
                    // A cached value that is not a JSON array throws JSONException, which is
                    // printed and leaves the list unchanged.
                    SurplusListAdapter adapter = new SurplusListAdapter(this, context, new JSONArray(data));
                    JSONArray jsonArray = new JSONArray(data);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            fetchMySurplus();
        }
    }

    /**
     * Sends the general surplus list request only when the device is online.
     * SurplusResponseListener caches and shows the result, and failures go to
     * SurplusErrorListener.
     */
    private void fetchSurplus()
    {
        // Obtaining Request Queue
        RequestQueue requestQueue = CacheManager.getInstance(context).getRequestQueue();

        // Preparing POST request
        SurplusRequest surplusRequest = new SurplusRequest(this,
                Method.POST,
                "http://203.0.113.10:8080/GiveNet/rest/service/getListOfSurplusItems",
                new SurplusResponseListener(this),
                new SurplusErrorListener(this));

        // Checking if device is online
        if(UiUtils.isNetworkAvailable(context))
        {
            requestQueue.add(surplusRequest);
        }
        else
        {
            // When offline, no request is queued. The spinner is hidden so it does not keep
            // turning, and the user is asked to connect.
            if(progressBar != null && progressBar.isShown())
            {
                progressBar.setVisibility(View.GONE);
            }
            UiUtils.showToast(context, "Please connect to internet");
        }
    }

    /**
     * Same flow as fetchSurplus, but for the contributor's own items, using
     * ContributorItemsRequest, the MySurplus listeners and the contributor list URL.
     */
    private void fetchMySurplus()
    {
        // Obtaining Request Queue
        RequestQueue requestQueue = CacheManager.getInstance(context).getRequestQueue();

        // Preparing POST request
        ContributorItemsRequest contributorItemsRequest = new ContributorItemsRequest(this,
                Method.POST,
                "http://203.0.113.10:8080/GiveNet/rest/service/getListOfMySurplusItems",
                new MySurplusResponseListener(this),
                new MySurplusErrorListener(this));

        // Checking if device is online
        if(UiUtils.isNetworkAvailable(context))
        {
            requestQueue.add(contributorItemsRequest);
        }
        else
        {
            if(progressBar != null && progressBar.isShown())
            {
                progressBar.setVisibility(View.GONE);
            }
            UiUtils.showToast(context, "Please connect to internet");
        }
    }

    /**
     * SurplusResponseListener calls this at the start of each response; it only prints a fixed
     * marker to standard output.
     */
    final void logDebugMark()
    {
        System.out.println("abc");
    }

    /**
     * Works like loadMySurplusCached for the general list. Its cache key is the same one
     * SurplusResponseListener writes to, so a successful response appears here on the next load.
     */
    private void loadSurplusCached()
    {
        AppPreferences.getInstance().load(context);

        // Checking cache
        Cache.Entry entry = CacheManager.getInstance(context).getRequestQueue().getCache()
                .get("http://203.0.113.10:8080/GiveNet/rest/service/getListOfSurplusItems");

        // If found in cache, load from it. If not, fetch it from server.
        if(entry != null)
        {
            // Retrieve cached data
            String data = null;
            // if the cached entry holds data
            if(entry.data != null && !entry.data.toString().isEmpty())
            {
                // The bytes are decoded with the platform default charset, the same one getBytes
                // uses when SurplusResponseListener stores the list.
                data = new String(entry.data);
                try
                {
                    SurplusListAdapter adapter = new SurplusListAdapter(this, context, new JSONArray(data));
                    JSONArray jsonArray = new JSONArray(data);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            fetchSurplus();
        }
    }

    /**
     * The layout is inflated with a null parent, and the annotation silences lint's warning about
     * that.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated view
        View view = inflater.inflate(R.layout.fragment_datalist, null);

        // Initializing ListView
        listView = (ListView) view.findViewById(R.id.dataList);

        // Setting empty view
        emptyView = (TextView) view.findViewById(R.id.emptyList);

        // Showing empty view
        listView.setEmptyView(emptyView);

        // Initializing progress bar
        progressBar = (ProgressBarCircularIndeterminate)view.findViewById(R.id.progressBarCircularIndeterminate);

        // Reading application data
        AppPreferences.getInstance().load(context);

        // Obtaining tracker instance
        Tracker tracker = ((GiveNetApplication)context.getApplicationContext()).getTracker(TrackerId.APP_TRACKER);

        // Setting analytics screen name
        tracker.setScreenName("Feeds List");

        // Sending analytics screen view
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Registering item click listener
        listView.setOnItemClickListener(new SurplusItemClickListener(this));

        // Setting listeners on scroll events
        listView.setOnScrollListener(new SurplusScrollListener(this));

        // Reading application data
        AppPreferences.getInstance().load(context);

        // If user is a contributor
        if(!AppPreferences.getInstance().contributorId.equals(""))
        {
            // Each branch shows cached rows first, so the list has content while the request runs;
            // the response later replaces the adapter.
            loadMySurplusCached();
            fetchMySurplus();
        }
        else
        {
            loadSurplusCached();
            fetchSurplus();
        }

        // Returning inflated view
        return view;
    }

    /**
     * Uses the Activity overload. After super.onAttach, getActivity returns that same activity,
     * which is kept as context for later calls.
     */
    @Override
    public void onAttach(Activity context)
    {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        // getActivity is null when the hint is set before the fragment is attached, so the views
        // are not touched in that case.
        if(visible && getActivity() != null)
        {
            // Reading application data
            AppPreferences.getInstance().load(GiveNetApplication.getAppContext());

            // The addPost button is hidden only for a non-contributor on an activity whose class
            // name contains "NGOWall"; nothing here makes it visible again.
            if(AppPreferences.getInstance().contributorId.equals("") && getActivity().getClass().getName().contains("NGOWall"))
            {
                getActivity().findViewById(R.id.addPost).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume()
    {
        // Reading application data
        AppPreferences.getInstance().load(context);

        // If user is a contributor
        if(!AppPreferences.getInstance().contributorId.equals(""))
        {
            // This runs on every resume, including the first one right after onCreateView, so the
            // cached load and the request happen again at that point.
            loadMySurplusCached();
            fetchMySurplus();
        }
        else
        {
            loadSurplusCached();
            fetchSurplus();
        }

        // A page created by a tab tap is made visible before it is attached; apply its rule now.
        if(getUserVisibleHint())
        {
            setUserVisibleHint(true);
        }

        super.onResume();
    }
}
