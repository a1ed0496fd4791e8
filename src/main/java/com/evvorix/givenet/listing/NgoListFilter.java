/*
 * Filters the NGO list by a case-insensitive substring match on each NGO's name. The first run
 * captures the fragment's current array as the adapter's unfiltered copy, and every later run
 * searches that copy. publishResults writes the result back to the fragment's ngos and refreshes
 * the adapter.
 */
package com.evvorix.givenet.listing;

import android.widget.Filter;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

class NgoListFilter extends Filter {
	final NgoListAdapter adapter;
	
	NgoListFilter(NgoListAdapter ngoListAdapter) {
		this.adapter=ngoListAdapter;
	}
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		JSONArray FilteredArrList = new JSONArray();

		if (adapter.items == null) {
			adapter.items = adapter.fragment.ngos;
		}

		// A null or empty constraint restores the full list. For example, typing "Ca" keeps names
		// containing "ca" in any case, and clearing the text returns every item.
		if (constraint == null || constraint.length() == 0 ) {

			results.count = adapter.items.length();
			results.values = adapter.items;
		} else {
			Locale locale = Locale.getDefault();
			constraint = constraint.toString().toLowerCase(locale);
			for (int i = 0; i < adapter.items.length(); i++) {
				try {
					if (adapter.items.getJSONObject(i)
							.getString("name")
							.toLowerCase()
							.contains(constraint.toString()))
						FilteredArrList.put(adapter.items.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			results.count = FilteredArrList.length();
			results.values = FilteredArrList;

		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.fragment.ngos = (JSONArray) results.values;
		adapter.notifyDataSetChanged();
	}
}
