/*
 * Renders a JSON array of comments into list rows for the ViewComments screen. getView inflates a
 * row only when no recycled view is given and stores a CommentViewHolder as its tag. It then fills
 * the holder from the comment object at that position: a resized profile image loaded through
 * Picasso with a circular crop, the commenter name and the comment text. The row count is the
 * array length.
 */
package com.evvorix.givenet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvorix.givenet.common.CircleTransform;
import com.evvorix.givenet.common.TypefaceCache;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;

class CommentsAdapter extends BaseAdapter {
    final ViewComments screen;
    private Context context;
    private JSONArray items;
    private LayoutInflater inflater;

    public CommentsAdapter(ViewComments screen, Context context, JSONArray items) {
        this.screen = screen;
        this.context = context;
        this.items = items;
        // The context must be an Activity, because the inflater is taken from it; any other
        // Context type fails this cast.
        this.inflater = ((Activity)this.context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return this.items.length();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // Fonts are set only when a row is first inflated; recycled rows keep them, so only the
        // text and image change per position.
        if(convertView == null) {
            holder = new CommentViewHolder(this.screen);
            convertView = this.inflater.inflate(R.layout.comment_list_item, null);
            holder.image = (ImageView)convertView.findViewById(R.id.commentByImage);
            holder.name = (TextView)convertView.findViewById(R.id.commentBy);
            holder.description = (TextView)convertView.findViewById(R.id.commentDescription);
            holder.name.setTypeface(TypefaceCache.loadOtf(this.screen, "HelveticaNeueCE-Medium"));
            holder.description.setTypeface(TypefaceCache.loadOtf(this.screen, "HelveticaNeueCE-Light"));
            convertView.setTag(holder);
        }
        else {
            holder = (CommentViewHolder)convertView.getTag();
        }

        try {
            // Replace the last two characters of the image URL with 60
            String imageUrl = this.items.getJSONObject(position).getString("profileImageURL").substring(0, this.items.getJSONObject(position).getString("profileImageURL").length() - 2) + 60;
            Picasso.with(this.context).load(imageUrl).placeholder(R.drawable.default_profile).error(R.drawable.default_profile).transform(new CircleTransform()).into(holder.image);
            holder.name.setText(this.items.getJSONObject(position).getString("commentorName"));
            holder.description.setText(this.items.getJSONObject(position).getString("comment"));
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
