/*
 * Feeds the navigation drawer list with one row per label string. Each row is inflated once, and
 * its label view is kept in a DrawerItemHolder stored as the view's tag, which recycled rows
 * reuse. Each label gets a custom typeface and an icon chosen by the text it contains.
 */
package com.evvorix.givenet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvorix.givenet.common.TypefaceCache;

class DrawerListAdapter extends BaseAdapter{

    final Wall wall;
    private Context context;
    private String[] items;
    private LayoutInflater inflater;

    public DrawerListAdapter(Wall wall, Context context, String[] items) {
        this.wall = wall;
        this.context = context;
        this.items = items;

        // The context is cast to Activity to get its inflater, so a non-Activity context throws
        // ClassCastException here.
        inflater = ((Activity) this.context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return items.length;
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
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        final DrawerItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drawer_list_item, null);
            holder = new DrawerItemHolder(wall);

            holder.label = (TextView) convertView.findViewById(R.id.item);
            // The typeface is set only when a row is first inflated; recycled rows keep it.
            holder.label.setTypeface(TypefaceCache.loadOtf(wall, "HelveticaNeueCE-Light"), Typeface.NORMAL);

            convertView.setTag(holder);
        } else {
            holder = (DrawerItemHolder) convertView.getTag();
        }

        holder.label.setText(items[position]);

        // The checks run in order and are case-sensitive, so a label containing both "profile" and
        // "post" gets the profile icon. A label matching none keeps whatever drawable its recycled
        // row already had.
        if (items[position].contains("profile")) {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_profile, 0,0,0);
        }
        else if(items[position].contains("post")) {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_post,0,0,0);
        }
        else if(items[position].contains("About")) {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.about,0,0,0);
        }

        return convertView;
    }
}
