/*
 * Adapter that turns a JSON array of surplus posts into list rows, one row per array element.
 * getView inflates a row view once, caches its child views in a SurplusViewHolder stored as the
 * view's tag, and on every call fills title, description, counts, poster, date and a category icon
 * from the element at that position. JSON and date errors are printed, and the fields not yet
 * reached keep the text they already had.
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

class SurplusListAdapter extends BaseAdapter {
	
	/**
	 * Gives the holder and the typeface loads access to the fragment's context field.
	 */
	final SurplusListFragment fragment;
	/**
	 * Must be an Activity, because the constructor casts it to get a layout inflater; any other
	 * Context type throws ClassCastException.
	 */
	private Context context;
	/**
	 * Backing array, read by position and never modified by this adapter.
	 */
	private JSONArray items;
	private LayoutInflater inflater;
	
	
	public SurplusListAdapter(SurplusListFragment fragment, Context context, JSONArray items) {
		super();
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		inflater = ((Activity)this.context).getLayoutInflater();
		
	}

	
	
	@Override
	public int getCount() {
		// Row count is the array length, so an empty array yields no rows.
		return this.items.length();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SurplusViewHolder element = null;
		// A null convertView means the list has no row to reuse, so one is inflated and its
		// children are looked up once. Otherwise the holder kept in the tag is reused, avoiding
		// findViewById and typeface loading on every bind.
		if(convertView == null){
			element = new SurplusViewHolder(this.fragment);
			// Inflating with a null parent means the row root's XML layout params are not resolved
			// against the list.
			convertView = inflater.inflate(R.layout.surplus_list_item, null);
			element.categoryIcon = (ImageView) convertView.findViewById(R.id.categoryIcon);
			element.title = (TextView) convertView.findViewById(R.id.surplusTitle);
			element.description = (TextView) convertView.findViewById(R.id.description);
			element.views = (TextView) convertView.findViewById(R.id.views);
			element.date = (TextView) convertView.findViewById(R.id.date);
			element.postedBy = (TextView) convertView.findViewById(R.id.postedBy);
			element.comments = (TextView) convertView.findViewById(R.id.comments);
			
			// Every text field gets the same light typeface from TypefaceCache; this is done only
			// on creation because a recycled row keeps its typefaces.
			element.title.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
			element.description.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
			element.views.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
			element.date.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
			element.postedBy.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
			element.comments.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
		
			
			// Storing the holder as the tag is what lets the else branch find it when this row
			// view is recycled.
			convertView.setTag(element);
		}else{
			element = (SurplusViewHolder) convertView.getTag();
		}
			try {
				element.title.setText(this.items.getJSONObject(position).getString("title"));
				
				element.description.setText(this.items.getJSONObject(position)
						.getString("description"));
				
				// getString turns numeric counts into text, and the leading space is part of the
				// shown value. A missing key throws and skips every field set after it.
				element.views.setText(" "+this.items.getJSONObject(position)
						.getString("viewCount"));
				
				element.comments.setText(" "+this.items.getJSONObject(position)
						.getString("commentCount"));
				
				element.postedBy.setText("Posted by "+this.items.getJSONObject(position)
						.getString("contributorName"));
				
				try {
					// Parses postedOn with a US-locale pattern of day, short month, year, 24-hour
					// time and an am/pm marker, then reformats it to day, short month and year
					// only. A value that does not match is logged, and the date field keeps its
					// previous text.
					SimpleDateFormat df = new SimpleDateFormat("d MMM, yyyy HH:mm a", Locale.US);
					java.util.Date utilDate = df.parse(this.items.getJSONObject(position)
							.getString("postedOn"));
					df = new SimpleDateFormat("d MMM, yyyy", Locale.US);
					element.date.setText(df.format(utilDate));
				} catch (ParseException e) {
					e.printStackTrace();
				}
					
				//If Item is of type Book
				if(this.items.getJSONObject(position).getString("category").equals("Books"))
				{
					element.categoryIcon.setImageResource(R.drawable.ic_books);
				}
					
				//If Item is of type Electronics
				else if(this.items.getJSONObject(position).getString("category").equals("Electronics"))
				{
					element.categoryIcon.setImageResource(R.drawable.ic_electricity);
				}
					
				//If Item is of type Clothes
				else if(this.items.getJSONObject(position).getString("category").equals("Clothes"))
				{
					element.categoryIcon.setImageResource(R.drawable.ic_clothes);
				}
					
				//If Item is of type Medical
				else if(this.items.getJSONObject(position).getString("category").equals("Medical"))
				{
					element.categoryIcon.setImageResource(R.drawable.ic_medicine);
				}
					
				//If Item is of type Food
				else if(this.items.getJSONObject(position).getString("category").equals("Foods"))
				{
					element.categoryIcon.setImageResource(R.drawable.ic_food);
				}
					
				//If Item is of type Furnitures
				else if(this.items.getJSONObject(position).getString("category").equals("Furniture"))
				{
					element.categoryIcon.setImageResource(R.drawable.ic_furniture);
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		
		return convertView;
	}
	
	
	

}
