/*
 * Adapter that shows a JSON array of open volunteer requirements as list rows, one per element. A
 * row view is inflated once and its children are cached in a VolunteerViewHolder kept as the tag.
 * Every getView call then fills the NGO name, description, title, counts and a shortened date from
 * the element at that position. The title gets a medium typeface, and the category icon is looked
 * up but not given an image here.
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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

class VolunteerListAdapter extends BaseAdapter
{
	
	final VolunteerListFragment fragment;
	
	/**
	 * Must be an Activity, because the constructor casts it to obtain the layout inflater.
	 */
	private Context context;

	/**
	 * Backing array read by position; its length is the row count, so an empty array gives an
	 * empty list.
	 */
	private JSONArray items;
	private LayoutInflater inflater;
	
	
	public VolunteerListAdapter(VolunteerListFragment fragment, Context context, JSONArray items)
	{
		this.fragment = fragment;
		this.context = context;

		this.items = items;
		
		this.inflater = ((Activity) this.context).getLayoutInflater();
	}


	@Override
	public int getCount()
	{
		return this.items.length();
	}
	
	
	@Override
	public Object getItem(int arg0)
	{
		return null;
	}

	
	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}
	
	

	//To show the elements of the list
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		VolunteerViewHolder element;
		
		// When the list passes back a scrolled-off row, the tagged holder is reused, so
		// findViewById and typeface loading run once per row view.
		if (convertView == null)
		{
			element = new VolunteerViewHolder(this.fragment);
			convertView = this.inflater.inflate(R.layout.requirement_list_item, null);

			element.categoryIcon = (ImageView) convertView.findViewById(R.id.categoryIcon);
			element.postedBy = (TextView) convertView.findViewById(R.id.postedBy);
			element.description = (TextView) convertView.findViewById(R.id.description);
			element.title = (TextView) convertView.findViewById(R.id.requirementTitle);
			element.views = (TextView) convertView.findViewById(R.id.views);
			element.date = (TextView) convertView.findViewById(R.id.date);
			element.comments = (TextView) convertView.findViewById(R.id.comments);
			
			element.postedBy.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
			element.description.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
			// Only the title uses the medium weight; every other field uses the light one.
			element.title.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Medium"));
			
			element.views.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
			element.date.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
			element.comments.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
			
			convertView.setTag(element);
		}
		else
		{
			element = (VolunteerViewHolder) convertView.getTag();
		}
		
		try {
				// postedBy shows the bare ngoName with no prefix. Each field re-reads the element
				// by position, and a missing key throws and leaves the later fields unchanged.
				element.postedBy.setText(this.items
						.getJSONObject(position).getString("ngoName"));
				
				element.description.setText(this.items
						.getJSONObject(position).getString("description"));
				
				element.title.setText(this.items
						.getJSONObject(position).getString("title"));
				
				
				element.views.setText(" "+this.items
						.getJSONObject(position).getString("viewCount"));
				
				element.comments.setText(" "+this.items
						.getJSONObject(position).getString("commentCount"));
				
				
				try {
					// Parses postedOn with a US-locale pattern of day, short month, year, 24-hour
					// time and an am/pm marker, then reformats it to day, short month and year. A
					// value that does not match is logged, and the date text is left as it was.
					SimpleDateFormat df = new SimpleDateFormat("d MMM, yyyy HH:mm a", Locale.US);
					java.util.Date utilDate = df.parse(this.items.getJSONObject(position)
							.getString("postedOn"));
					df = new SimpleDateFormat("d MMM, yyyy", Locale.US);
					element.date.setText(df.format(utilDate));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		

		return convertView;
	}

}
