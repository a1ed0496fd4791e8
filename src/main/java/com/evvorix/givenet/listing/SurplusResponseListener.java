package com.evvorix.givenet.listing;

import com.android.volley.Response;
import com.android.volley.Cache;
import android.view.View;

import com.evvorix.givenet.common.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a getListOfSurplusItems response. When errorCode is 0, it caches the responseObject
 * array under the request URL and shows it.
 */
class SurplusResponseListener implements Response.Listener
{
    final SurplusListFragment fragment;

    SurplusResponseListener(SurplusListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response)
    {
        handleSurplusResponse((String)response);
    }

    /**
     * Caches the surplus items list from the response and shows it.
     */
    public void handleSurplusResponse(String response)
    {
        try
        {
            // Debug statement
            fragment.logDebugMark();

            // Creating JSON Object from response string
            JSONObject jsonObject = new JSONObject(response);

            // Failing early when the response holds no array
            jsonObject.getJSONArray("responseObject");

            // Checking if result is returned
            if(jsonObject.has("errorCode"))
            {
                // A missing or non-zero errorCode leaves both the cache and the list as they were.
                int errorCode = jsonObject.getInt("errorCode");
                if(errorCode == 0)
                {
                    // Caching response
                    Cache.Entry entry = new Cache.Entry();
                    // Only the array is cached, not the whole response, because that is what
                    // loadSurplusCached parses.
                    entry.data = jsonObject.getJSONArray("responseObject").toString().getBytes();
                    CacheManager.getInstance(fragment.context).getRequestQueue().getCache().put("http://203.0.113.10:8080/GiveNet/rest/service/getListOfSurplusItems", entry);

                    // Setting list adapter
                    SurplusListAdapter adapter = new SurplusListAdapter(fragment, fragment.context, jsonObject.getJSONArray("responseObject"));
                    fragment.listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        catch (JSONException e)
        {
            // Any JSON error lands here, including a missing responseObject; the spinner is still
            // hidden below.
            e.printStackTrace();
        }

        // Checking if progress bar is visible
        if(fragment.progressBar.isShown())
        {
            // Hiding it
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
