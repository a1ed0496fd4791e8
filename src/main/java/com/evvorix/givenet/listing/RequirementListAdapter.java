/*
 * Binds a JSONArray of requirement objects to list rows, one row per array element. A row is
 * inflated from requirement_list_item once, its child views are found and given typefaces, and a
 * RequirementViewHolder holding them is stored as the view's tag so recycled rows skip those
 * steps. Every getView call then fills the holder's views from the object at that position: text
 * fields, a shortened posting date and a category icon.
 */
package com.evvorix.givenet.listing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvorix.givenet.R;
import com.evvorix.givenet.common.TypefaceCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

class RequirementListAdapter extends BaseAdapter {

	final GivingListFragment owner;
	private Context context;
	private JSONArray items;
	private LayoutInflater inflater;

	public RequirementListAdapter(GivingListFragment owner, Context context,
			JSONArray jsonArray) {
		super();
		this.owner = owner;
		this.context = context;
		this.items = jsonArray;
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		this.inflater = ((Activity) this.context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		// The row count follows the array length, so an empty array gives an empty list.
		return this.items.length();
	}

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
		RequirementViewHolder viewHolder;

		// A null convertView means no recycled row is available, so one is built; otherwise the
		// holder saved in its tag is reused.
		if (convertView == null) {

			viewHolder = new RequirementViewHolder(owner);

			convertView = inflater.inflate(R.layout.requirement_list_item, null);

			viewHolder.categoryIcon = (ImageView) convertView
					.findViewById(R.id.categoryIcon);
			viewHolder.postedBy = (TextView) convertView
					.findViewById(R.id.postedBy);
			viewHolder.description = (TextView) convertView
					.findViewById(R.id.description);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.requirementTitle);
			viewHolder.views = (TextView) convertView.findViewById(R.id.views);
			viewHolder.date = (TextView) convertView.findViewById(R.id.date);
			viewHolder.comments = (TextView) convertView
					.findViewById(R.id.comments);

			// Typefaces are set only when a row is created, and recycled rows keep them, so
			// loading happens once per inflated view.
			viewHolder.postedBy.setTypeface(TypefaceCache.loadOtf(owner.context,
					"HelveticaNeueCE-Light"));
			viewHolder.description.setTypeface(TypefaceCache.loadOtf(
					owner.context, "HelveticaNeueCE-Light"));
			viewHolder.title.setTypeface(TypefaceCache.loadOtf(owner.context,
					"HelveticaNeueCE-Medium"));
			viewHolder.views.setTypeface(TypefaceCache.loadOtf(owner.context,
					"HelveticaNeueCE-Light"));
			viewHolder.date.setTypeface(TypefaceCache.loadOtf(owner.context,
					"HelveticaNeueCE-Light"));
			viewHolder.comments.setTypeface(TypefaceCache.loadOtf(owner.context,
					"HelveticaNeueCE-Light"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RequirementViewHolder) convertView.getTag();
		}

		// A missing key throws JSONException and abandons the rest of this row. Fields already set
		// keep their new values, and the others keep whatever the recycled row showed.
		try {

			viewHolder.postedBy.setText(items.getJSONObject(position)
					.getString("ngoName"));
			viewHolder.description.setText(items.getJSONObject(position)
					.getString("description"));
			viewHolder.title.setText(items.getJSONObject(position).getString(
					"title"));
			// Counts are shown with a leading space, so a viewCount of 12 displays as " 12".
			viewHolder.views.setText(" " + items.getJSONObject(position)
					.getString("viewCount"));
			viewHolder.comments.setText(" " + items.getJSONObject(position)
					.getString("commentCount"));
			try {

				// postedOn is parsed with the long pattern and reformatted without the time, so
				// "12 Jan, 2015 09:30 AM" becomes "12 Jan, 2015". A ParseException leaves the date
				// view unchanged.
				Date date = new SimpleDateFormat(
						"d MMM, yyyy HH:mm a", Locale.US)
						.parse(items.getJSONObject(position).getString(
								"postedOn"));
				String mDate = new SimpleDateFormat(
						"d MMM, yyyy", Locale.US)
						.format(date);
				viewHolder.date.setText(mDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The category is matched exactly and case-sensitively against six names, so a value
			// such as "books" falls through to the last branch.
			if (items.getJSONObject(position).getString("category")
					.equals("Books")) {
				viewHolder.categoryIcon.setImageResource(R.drawable.ic_books);
			} else if (items.getJSONObject(position).getString("category")
					.equals("Electronics")) {
				viewHolder.categoryIcon
						.setImageResource(R.drawable.ic_electricity);

			} else if (items.getJSONObject(position).getString("category")
					.equals("Clothes")) {
				viewHolder.categoryIcon.setImageResource(R.drawable.ic_clothes);

			} else if (items.getJSONObject(position).getString("category")
					.equals("Medical")) {
				viewHolder.categoryIcon
						.setImageResource(R.drawable.ic_medicine);

			} else if (items.getJSONObject(position).getString("category")
					.equals("Foods")) {
				viewHolder.categoryIcon.setImageResource(R.drawable.ic_food);

			} else if (items.getJSONObject(position).getString("category")
					.equals("Furniture")) {
				viewHolder.categoryIcon
						.setImageResource(R.drawable.ic_furniture);
			} else {
				// Clearing the icon for other categories keeps a recycled row from showing the
				// previous item's icon.
				viewHolder.categoryIcon.setImageDrawable(null);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
