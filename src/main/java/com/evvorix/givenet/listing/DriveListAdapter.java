/*
 * Turns a JSON array of drive records into list rows for DriveListFragment's ListView. Each row's
 * views are found once, given cached fonts and kept in a DriveViewHolder stored as the row's tag,
 * so recycled rows skip both steps. Binding reads the record at the row's position for every
 * field. It loads the organiser picture with Picasso and crops it to a circle. It shows the drive
 * date through the fragment's formatDate, and shows the posted date cut down to day, month and
 * year.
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
import com.evvorix.givenet.common.CircleTransform;
import com.evvorix.givenet.common.TypefaceCache;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

class DriveListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private Context context;
    private JSONArray items;
    final DriveListFragment fragment;

    /**
     * The context must be an Activity, because its layout inflater is taken through a cast; any
     * other Context type throws ClassCastException here. The items array is kept as given, so the
     * row count follows that array.
     */
    public DriveListAdapter(DriveListFragment fragment, Context context, JSONArray items)
    {
        super();
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        inflater = ((Activity) this.context).getLayoutInflater();
    }

    @Override
    public int getCount()
    {
        // An empty array gives zero rows, and the ListView then shows the empty view the fragment
        // set on it.
        return items.length();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DriveViewHolder holder;
        // A null convertView means no row is available for reuse, so a new row is inflated and its
        // holder is built. Otherwise the holder stored in the tag further down is taken back.
        if (convertView == null)
        {
            holder = new DriveViewHolder(fragment);
            convertView = inflater.inflate(R.layout.drive_list_item, null);
            holder.organiserImage = (ImageView) convertView.findViewById(R.id.driveOrganizerImage);
            holder.organiserName = ((TextView) convertView.findViewById(R.id.driveOrganizerName));
            holder.venue = ((TextView) convertView.findViewById(R.id.venue));
            holder.driveTitle = ((TextView) convertView.findViewById(R.id.driveTitle));
            holder.views = ((TextView) convertView.findViewById(R.id.views));
            holder.date = ((TextView) convertView.findViewById(R.id.date));
            holder.comments = ((TextView) convertView.findViewById(R.id.comments));
            holder.driveDate = ((TextView) convertView.findViewById(R.id.driveDate));

            // Fonts are set only when a row is created; recycled rows keep them, which is why this
            // work sits inside the creation branch.
            holder.organiserName.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
            holder.venue.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
            holder.driveTitle.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Medium"));
            holder.views.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
            holder.date.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
            holder.comments.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
            holder.driveDate.setTypeface(TypefaceCache.loadOtf(this.fragment.context, "HelveticaNeueCE-Light"));
            convertView.setTag(holder);
        }
        else
        {
            holder = (DriveViewHolder) convertView.getTag();
        }

        // Binding item data to the row
        try
        {
            // Replacing the last two characters of the image url with the size 60
            String profileUrl = items.getJSONObject(position).getString("profileImageURL").substring(0, items.getJSONObject(position).getString("profileImageURL").length() - 2) + 60;

            // Downloading image
            Picasso.with(context)
                    .load(profileUrl)
                    .placeholder(R.drawable.default_profile)
                    .error(R.drawable.default_profile)
                    .transform(new CircleTransform())
                    .into(holder.organiserImage);

            // Each field is read with getString. A missing key throws JSONException and stops
            // binding at that field, so a recycled row keeps the previous record's text in every
            // field not yet set.
            holder.organiserName.setText(items.getJSONObject(position).getString("organiserName"));
            holder.venue.setText(items.getJSONObject(position).getString("venue"));
            holder.driveTitle.setText(items.getJSONObject(position).getString("title"));
            // The view count gets a leading space, e.g. a count of 12 shows as " 12".
            holder.views.setText(" " + items.getJSONObject(position).getString("viewCount"));
            holder.comments.setText(items.getJSONObject(position).getString("commentCount"));
            // The date goes through fragment.formatDate, which reformats yyyy-MM-dd and keeps any other form.
            holder.driveDate.setText("When: " + fragment.formatDate(items.getJSONObject(position).getString("date")));

            // Setting formatted date
            try
            {
                // Setting date formatter instance
                SimpleDateFormat currentFormat = new SimpleDateFormat("d MMM, yyyy HH:mm a", Locale.US);

                // Parse date
                Date parsedDate;

                // Parsing date
                parsedDate = currentFormat.parse(items.getJSONObject(position).getString("postedOn"));

                // Output format
                SimpleDateFormat postFormater = new SimpleDateFormat("d MMM, yyyy", Locale.US);

                // Formatting into string
                String newDateStr = postFormater.format(parsedDate);

                // Setting the obtained result
                holder.date.setText(newDateStr);
            }
            catch (ParseException e)
            {
                // postedOn must match "d MMM, yyyy HH:mm a", e.g. "7 Mar, YYYY 10:30 AM" shows as
                // "7 Mar, YYYY". If it does not match, it is shown as it came.
                e.printStackTrace();
                // The fallback reads postedOn again. If that key is missing, the JSONException
                // goes on to the outer catch.
                holder.date.setText(items.getJSONObject(position).getString("postedOn"));
            }
        }
        catch (JSONException e)
        {
            // A failed JSON read is only printed; the row is still returned with whatever it
            // already showed.
            e.printStackTrace();
        }

        return convertView;
    }
}
