/*
 * Renders rows from the fragment's NGO JSON array. The array lives in the fragment's ngos field,
 * which the constructor sets and the filter replaces, so the row count and row contents always
 * follow that field. The items field is left unset here and is filled by NgoListFilter with the
 * unfiltered array. Each row reuses a view holder, loads a circular Picasso image and sets the
 * name and about texts.
 */
package com.evvorix.givenet.listing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvorix.givenet.R;
import com.evvorix.givenet.common.CircleTransform;
import com.evvorix.givenet.common.TypefaceCache;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;

class NgoListAdapter extends BaseAdapter implements Filterable {

	private Context context;

	final NgoListFragment fragment;
	/**
	 * Unfiltered copy of the list, null until the first filter runs. The filter searches this copy
	 * rather than the possibly filtered ngos.
	 */
	JSONArray items;

	public NgoListAdapter(NgoListFragment ngoListFragment, Context context, JSONArray items) {
		super();
		this.fragment=ngoListFragment;
		this.context=context;
		fragment.ngos = items;
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		inflater = ((Activity) this.context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		// Reads fragment.ngos on each call, so a published filter result takes effect on the next
		// refresh.
		return fragment.ngos.length();
	}

	@Override
	public Filter getFilter() {

		// A new filter is made per call, but each one keeps its state in this adapter's items, so
		// all of them share one unfiltered list.
		return new NgoListFilter(this);
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	private LayoutInflater inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		NgoViewHolder holder;
		// Recycled rows take their holder from the view's tag, so inflation and typeface loading
		// run only for new rows.
		if (convertView == null) {
			holder = new NgoViewHolder(fragment);
			convertView = inflater.inflate(R.layout.network_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.ngoImage);
			holder.nameView = (TextView) convertView.findViewById(R.id.ngoName);
			holder.aboutView = (TextView) convertView.findViewById(R.id.aboutNGO);
			holder.nameView.setTypeface(TypefaceCache.loadOtf(fragment.context,
					"HelveticaNeueCE-Medium"));
			holder.aboutView.setTypeface(TypefaceCache.loadOtf(fragment.context,
					"HelveticaNeueCE-Light"));
			convertView.setTag(holder);
		} else {
			holder = ((NgoViewHolder) convertView.getTag());
		}
		try {
			// Drops the last two characters of the image URL and appends 60; for example, a URL
			// ending "sz=50" becomes one ending "sz=60". A URL shorter than two characters makes
			// substring throw, and that exception is not caught here.
			String imageUri = fragment.ngos.getJSONObject(position).getString("profileImageURL").substring(0, fragment.ngos.getJSONObject(position)
							.getString("profileImageURL").length() - 2) + 60;
			Picasso.with(this.context)
			.load(imageUri).placeholder(R.drawable.default_profile)
			.error(R.drawable.default_profile)
			.transform(new CircleTransform())
			.into(holder.image);
			// A missing key throws JSONException, which is logged; any text not yet set keeps what
			// the recycled row showed before.
			holder.nameView.setText(fragment.ngos.getJSONObject(position).getString("name"));
			holder.aboutView.setText(fragment.ngos.getJSONObject(position).getString("about"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
