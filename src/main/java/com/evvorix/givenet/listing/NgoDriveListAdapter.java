/*
 * Adapter that shows each JSON object of the drives array as a drive_list_item row. A new row is
 * inflated with an NgoDriveViewHolder stored in its view tag and gets its typefaces once; a
 * recycled row reuses that holder. Each call then fills the holder's fields from the item at the
 * given position, formatting the drive date through owner.formatDate and shortening postedOn.
 */
package com.evvorix.givenet.listing;

import com.squareup.picasso.Picasso;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvorix.givenet.R;
import com.evvorix.givenet.common.CircleTransform;
import com.evvorix.givenet.common.TypefaceCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

class NgoDriveListAdapter extends BaseAdapter {

	/**
	 * The owner supplies the context for typefaces and the formatDate helper used for the drive
	 * date.
	 */
	final NgoDriveListFragment owner;
	private Context context;
	private JSONArray items;
	private LayoutInflater inflater;

	public NgoDriveListAdapter(NgoDriveListFragment owner, Context context,
			JSONArray jsonArray) {
		super();
		this.owner = owner;
		this.context = context;
		this.items = jsonArray;
		// context must be an Activity, or this cast throws ClassCastException.
		this.inflater = ((Activity) this.context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		return this.items.length();
	}

	/**
	 * Rows are addressed only by position. getItem and getItemId carry no data, so the click
	 * listener passes the position instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NgoDriveViewHolder viewHolder;

		if (convertView == null) {

			viewHolder = new NgoDriveViewHolder(owner);

			convertView = inflater.inflate(R.layout.drive_list_item, null);

			viewHolder.organizerImage = (ImageView) convertView
					.findViewById(R.id.driveOrganizerImage);
			viewHolder.organizerName = (TextView) convertView
					.findViewById(R.id.driveOrganizerName);
			viewHolder.venue = (TextView) convertView.findViewById(R.id.venue);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.driveTitle);
			viewHolder.views = (TextView) convertView.findViewById(R.id.views);
			viewHolder.date = (TextView) convertView.findViewById(R.id.date);
			viewHolder.comments = (TextView) convertView
					.findViewById(R.id.comments);
			viewHolder.driveDate = (TextView) convertView
					.findViewById(R.id.driveDate);

			viewHolder.organizerName.setTypeface(TypefaceCache.loadOtf(owner.context,
					"HelveticaNeueCE-Light"));
			viewHolder.venue.setTypeface(TypefaceCache.loadOtf(owner.context,
					"HelveticaNeueCE-Light"));
			viewHolder.title.setTypeface(TypefaceCache.loadOtf(owner.context,
					"HelveticaNeueCE-Medium"));
			viewHolder.views.setTypeface(TypefaceCache.loadOtf(owner.context,
					"HelveticaNeueCE-Light"));
			viewHolder.date.setTypeface(TypefaceCache.loadOtf(owner.context,
					"HelveticaNeueCE-Light"));
			viewHolder.comments.setTypeface(TypefaceCache.loadOtf(owner.context,
					"HelveticaNeueCE-Light"));
			viewHolder.driveDate.setTypeface(TypefaceCache.loadOtf(
					owner.context, "HelveticaNeueCE-Light"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NgoDriveViewHolder) convertView.getTag();
		}

		// A missing key ends the binding with JSONException, so the later fields of a recycled row
		// keep the previous item's text.
		try {
			// the last two characters of the image URL are replaced by 60
			String imageUrl =items.getJSONObject(position)
							.getString("profileImageURL").substring(0,
									items.getJSONObject(position)
											.getString("profileImageURL").length() - 2) + 60;
			// For a profileImageURL ending in "x12", the loaded address ends in "x60". The URL
			// must have at least two characters.
			Picasso.with(context)
					.load(imageUrl)
					.placeholder(R.drawable.default_profile)
					.error(R.drawable.default_profile)
					.transform(new CircleTransform())
					.into(viewHolder.organizerImage);
			
			viewHolder.organizerName.setText(items.getJSONObject(position)
					.getString("organiserName"));
			viewHolder.venue.setText(items.getJSONObject(position).getString(
					"venue"));
			viewHolder.title.setText(items.getJSONObject(position).getString(
					"title"));
			// The count is shown with a leading space, so 12 becomes " 12".
			viewHolder.views.setText(" " + items.getJSONObject(position)
					.getString("viewCount"));
			viewHolder.comments.setText(items.getJSONObject(position)
					.getString("commentCount"));
			// formatDate turns "2015-03-04" into "When: 4 Mar, 2015", and text it cannot parse is
			// shown unchanged.
			viewHolder.driveDate.setText("When: "
					+ owner.formatDate(items.getJSONObject(position)
							.getString("date")));
			try {

				// postedOn is read as "d MMM, yyyy HH:mm a" in US English and only the date part
				// is kept, so "12 Jan, 2016 09:30 PM" becomes "12 Jan, 2016".
				Date date = new SimpleDateFormat(
						"d MMM, yyyy HH:mm a", Locale.US)
						.parse(items.getJSONObject(position).getString(
								"postedOn"));
				String mDate = new SimpleDateFormat(
						"d MMM, yyyy", Locale.US)
						.format(date);
				viewHolder.date.setText(mDate);
			} catch (ParseException e) {
				// If parsing fails, the date field keeps its earlier text.
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
