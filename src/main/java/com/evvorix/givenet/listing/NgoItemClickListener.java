/*
 * Opens the ViewProfile screen for a tapped NGO row. The row's JSON object is passed as a string
 * extra under NGO_OBJECT_KEY. The position indexes the fragment's current ngos array, which may be
 * a filtered subset after a search.
 */
package com.evvorix.givenet.listing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvorix.givenet.ViewProfile;

import org.json.JSONException;

class NgoItemClickListener implements AdapterView.OnItemClickListener {
	final NgoListFragment fragment;

	NgoItemClickListener(NgoListFragment ngoListFragment) {
		this.fragment = ngoListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context, ViewProfile.class);
		try {
			intent.putExtra("NGO_OBJECT_KEY",
					fragment.ngos.getJSONObject(position).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		fragment.startActivity(intent);
	}
}
