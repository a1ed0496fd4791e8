/*
 * Supplies the NGO wall's navigation drawer rows from a string array. Each row is one text view
 * that is inflated once, given the light font and reused through a DrawerViewHolder tag. On every
 * bind the label text is set and an icon is picked from words in the label.
 */
package com.evvorix.givenet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.graphics.Typeface;

import com.evvorix.givenet.common.TypefaceCache;

class DrawerAdapter extends BaseAdapter {
    final NGOWall wall;
    private Context context;
    private String[] items;
    private LayoutInflater inflater;

    public DrawerAdapter(NGOWall wall, Context context, String[] items) {
        this.wall = wall;
        this.context = context;
        this.items = items;
        this.inflater = ((Activity)this.context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return this.items.length;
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
    @SuppressLint({"InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerViewHolder holder;
        if(convertView == null) {
            // The view is inflated with a null parent, which is why the InflateParams lint warning
            // is suppressed; the layout root's own layout parameters are not applied.
            convertView = this.inflater.inflate(R.layout.drawer_list_item, null);
            holder = new DrawerViewHolder(this.wall);
            holder.label = (TextView) convertView.findViewById(R.id.item);
            holder.label.setTypeface(TypefaceCache.loadOtf(this.wall, "HelveticaNeueCE-Light"), Typeface.NORMAL);
            convertView.setTag(holder);
        }
        else {
            holder = (DrawerViewHolder)convertView.getTag();
        }

        holder.label.setText(this.items[position]);
        // Icons are matched by case-sensitive substring in this order, so a label containing both
        // "profile" and "Logout" gets the profile icon. A label matching none of these gets no
        // call, so a recycled row keeps the icon of the label it showed before.
        if(this.items[position].contains("profile")) {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_profile, 0, 0, 0);
        }
        else if(this.items[position].contains("About")) {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.about, 0, 0, 0);
        }
        else if(this.items[position].contains("Logout")) {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.signout, 0, 0, 0);
        }

        return convertView;
    }
}
