/*
 * Fills the requirement list of RequirementListFragment from a JSON array. Each row shows the NGO
 * name, title, description, view and comment counts, a shortened posting date and an icon chosen
 * by category. Typefaces come from TypefaceCache through the fragment's context.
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

/**
 * Binds each JSON object in requirements to one requirement_list_item row and reuses rows through an
 * NgoRequirementViewHolder kept in the view's tag.
 */
class NgoRequirementListAdapter extends BaseAdapter {

	/**
	 * The fragment's context field supplies the typefaces, and the requirements array is read by
	 * position on every getView.
	 */
	final RequirementListFragment fragment;
	private Context context;
	private LayoutInflater inflater;
	private JSONArray requirements;

	public NgoRequirementListAdapter(RequirementListFragment fragment, Context context,
			JSONArray requirements) {
		this.fragment = fragment;
		this.context = context;
		this.requirements = requirements;
		// The context must be an Activity, or this cast throws ClassCastException.
		this.inflater = ((Activity) this.context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		// The array is kept by reference, so changes to it show only after notifyDataSetChanged.
		return this.requirements.length();
	}

	/**
	 * Rows are addressed only by position; no item is exposed, and getItemId is 0 for every row.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		NgoRequirementViewHolder h;
		// Views are looked up and typefaces set only when a new row is inflated; a recycled row
		// already has them.
		if (view == null) {
			h = new NgoRequirementViewHolder(this.fragment);
			view = this.inflater.inflate(R.layout.requirement_list_item, null);

			h.icon = (ImageView) view.findViewById(R.id.categoryIcon); // icon
			h.ngoName = (TextView) view.findViewById(R.id.postedBy); // ngo name
			h.description = (TextView) view.findViewById(R.id.description); // description
			h.title = (TextView) view.findViewById(R.id.requirementTitle); // requirement
																// title
			h.viewCount = (TextView) view.findViewById(R.id.views); // views
			h.postedOn = (TextView) view.findViewById(R.id.date); // date
			h.commentCount = (TextView) view.findViewById(R.id.comments); // comments

			h.ngoName.setTypeface(TypefaceCache.loadOtf(this.fragment.context,
					"HelveticaNeueCE-Light"));
			h.description.setTypeface(TypefaceCache.loadOtf(this.fragment.context,
					"HelveticaNeueCE-Light"));
			h.title.setTypeface(TypefaceCache.loadOtf(this.fragment.context,
					"HelveticaNeueCE-Medium"));
			h.viewCount.setTypeface(TypefaceCache.loadOtf(this.fragment.context,
					"HelveticaNeueCE-Light"));
			h.postedOn.setTypeface(TypefaceCache.loadOtf(this.fragment.context,
					"HelveticaNeueCE-Light"));
			h.commentCount.setTypeface(TypefaceCache.loadOtf(this.fragment.context,
					"HelveticaNeueCE-Light"));

			view.setTag(h);
		} else {
			// A recycled row carries the holder that was stored with setTag when it was inflated.
			h = (NgoRequirementViewHolder) view.getTag();
		}

		// If any key is missing, JSONException ends this block, and the fields after it keep the
		// text of the row's previous item.
		try {
			h.ngoName.setText(this.requirements.getJSONObject(position).getString("ngoName"));
			h.description.setText(this.requirements.getJSONObject(position).getString(
					"description"));
			h.title.setText(this.requirements.getJSONObject(position).getString("title"));
			// The count gets a leading space, so a viewCount of 12 is shown as " 12"; commentCount
			// below is shown the same way.
			h.viewCount.setText(" " + this.requirements.getJSONObject(position).getString(
					"viewCount"));

			h.commentCount.setText(" "
					+ this.requirements.getJSONObject(position).getString(
							"commentCount"));

			try {
				// Only the day, month and year are kept, so "3 Mar, 2015 10:05 AM" is shown as "3
				// Mar, 2015"; if parsing fails, postedOn keeps its old text.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"d MMM, yyyy HH:mm a", Locale.US);
				// Because of the US locale, month names must be English abbreviations such as Mar
				// or Dec.
				Date date = sdf.parse(this.requirements.getJSONObject(position)
						.getString("postedOn"));
				SimpleDateFormat l = new SimpleDateFormat("d MMM, yyyy",
						Locale.US);
				String value = l.format(date);
				h.postedOn.setText(value);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// A type not listed here leaves the icon as it was, which on a recycled row is the
			// previous item's icon.
			if (this.requirements.getJSONObject(position).getString("category")
					.equals("Books")) {
				// Category names are matched exactly and case-sensitively, so "books" gets no icon
				// of its own. A missing category key throws and leaves the icon unchanged.
				h.icon.setImageResource(R.drawable.ic_books);
			} else if (this.requirements.getJSONObject(position).getString("category")
					.equals("Electronics")) {
				h.icon.setImageResource(R.drawable.ic_electricity);
			} else if (this.requirements.getJSONObject(position).getString("category")
					.equals("Clothes")) {
				h.icon.setImageResource(R.drawable.ic_clothes);
			} else if (this.requirements.getJSONObject(position).getString("category")
					.equals("Medical")) {
				h.icon.setImageResource(R.drawable.ic_medicine);
			} else if (this.requirements.getJSONObject(position).getString("category")
					.equals("Foods")) {
				h.icon.setImageResource(R.drawable.ic_food);
			} else if (this.requirements.getJSONObject(position).getString("category")
					.equals("Furniture")) {
				h.icon.setImageResource(R.drawable.ic_furniture);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The same view is returned whether inflated or recycled, with whatever fields were set
		// before any exception.
		return view;
	}
}
