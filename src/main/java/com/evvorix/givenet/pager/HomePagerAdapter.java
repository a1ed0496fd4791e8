/*
 * Maps each home tab title to its list fragment. The titles array fixes the tab count and labels,
 * and getItem picks a fragment by exact title match. FragmentPagerAdapter calls getItem only when
 * it has no fragment for that position yet.
 */
package com.evvorix.givenet.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvorix.givenet.listing.DriveListFragment;
import com.evvorix.givenet.listing.GivingListFragment;
import com.evvorix.givenet.listing.NgoListFragment;
import com.evvorix.givenet.listing.SurplusListFragment;
import com.evvorix.givenet.listing.VolunteerListFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
	private String[] titles;

	public HomePagerAdapter(FragmentManager fm,String[] titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {

		// Both Participate and Drives produce a DriveListFragment. Matching is case-sensitive, and
		// any title not listed here gives null.
		if (titles[position].equals("Give"))
			return new GivingListFragment();
		else if (titles[position].equals("Volunteer"))
			return new VolunteerListFragment();
		else if (titles[position].equals("Participate"))
			return new DriveListFragment();
		else if (titles[position].equals("Connect"))
			return new NgoListFragment();
		else if (titles[position].equals("Surplus"))
			return new SurplusListFragment();
		else if (titles[position].equals("Drives"))
			return new DriveListFragment();
		return null;

	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A position outside the titles array throws ArrayIndexOutOfBoundsException here and in
		// getItem.
		return titles[position];
	}

}
